/*
 * Shows the ADAS event-wise detail table for one entry from the ADAS summary. readIntentData takes
 * the pId and driver name from the summary item, restores the date window, and registers the
 * observer on the view model's detail LiveData. loadData fetches detail by pId and date range,
 * then shows the table shimmer. On success, the observer puts the model's event list into the
 * table; on error, it shows the error. No card adapter is created, so only the table displays
 * rows.
 */
package welratec.trakzee.reports.adas;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import tables.ADASDetailTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.playback.ReportAdapter;
import app.report.base.BaseTableActivity;
import title.TitleItem;
import app.network.Resource;

import welratec.trakzee.models.ADASDetailModel;
import welratec.trakzee.models.ADASSummaryModel;
import welratec.trakzee.models.Header;

import app.utils.AppUtils;

public final class ADASDetailActivity extends BaseTableActivity<ADASDetailModel.AdasEventDetail>
        implements ADASDetailTable.Listener {

    /**
     * Both fields default to empty strings, so without a summary extra the fetch uses "" as its
     * pId and the titles are blank.
     */
    private String pId = "";
    private String driverName = "";

    @NonNull
    @Override
    public String getScreenTitle() {
        return getString(R.string.adas_detail);
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @NonNull
    @Override
    public String getReportCode() {
        return "2833";
    }

    @NonNull
    @Override
    public String getReportId() {
        return "2831";
    }

    @Override
    public String getReportFileTitle() {
        // The file title and the subtitle are both the driver name from the summary item.
        return driverName;
    }

    @Override
    public String getReportSubtitle() {
        return driverName;
    }

    @NonNull
    @Override
    public String getCornerText() {
        return getString(R.string.object);
    }

    @NonNull
    @Override
    public ArrayList<TitleItem> createTitleItems(@NonNull List<Header> headers) {
        return ADASDetailModel.AdasEventDetail.Companion.getTitleItems(this, headers);
    }

    // This report has no card list
    @Override
    public ReportAdapter<ADASDetailModel.AdasEventDetail, ?> createAdapter() {
        return null;
    }

    @NonNull
    @Override
    public ADASDetailTable createTable(@NonNull FixTableLayout fixTableLayout, @NonNull ArrayList<TitleItem> titleItems, @NonNull ArrayList<TitleItem> bottomTextItems, @NonNull String cornerText) {
        // The table calls back onMapRequested and onItemClick on this activity.
        return new ADASDetailTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void readIntentData() {
        Intent intent = getIntent();
        Serializable serializableExtra = intent.getSerializableExtra("adasSummaryData");
        // Dates and ids are restored only when the summary item is present. A missing "from" or
        // "to" becomes 0 millis, and a missing "datePosition" becomes 1.
        if (serializableExtra != null) {
            ADASSummaryModel.AdasEventSummary summaryItem = (ADASSummaryModel.AdasEventSummary) serializableExtra;
            pId = summaryItem.getPId();
            driverName = summaryItem.getDriver();
            getFromCalendar().setTimeInMillis(intent.getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(intent.getLongExtra("to", 0));
            setDatePosition(intent.getIntExtra("datePosition", 1));
        }
        // Registers the result observer as part of reading the intent, whether or not a summary
        // item arrived.
        observeResults();
    }
    @Override
    public void observeResults() {
        // The observer is bound to this activity's lifecycle, and loading is hidden for every
        // result before it is inspected.
        getViewModel().getDetailData().observe(this, result -> {
            hideLoading();
            if (result instanceof Resource.DataResultSuccess) {
                // A successful result is dropped if there is no table yet, because the table is
                // the only place rows are shown here.
                if (getReportTable() != null) {
                    // The success payload is cast to ADASDetailModel, and its event list becomes
                    // the table rows.
                    ADASDetailModel data = (ADASDetailModel) ((Resource.DataResultSuccess<?>) result).getData();
                    getReportTable().setItems(data.getAdasEventDetail());
                }
            } else if (result instanceof Resource.DataResultError) {
                AppUtils.showDataError((Resource.DataResultError<?>) result, this);
            }
        });
    }

    @Override
    public void loadData() {
        // Starts the fetch and then shows the shimmer. The shimmer is skipped when the table is
        // null.
        getViewModel().fetchDetail(pId, getDateRange());
        if (getReportTable() != null) getReportTable().showShimmer();
    }

    @Override
    public void onMapRequested(@NonNull ADASDetailModel.AdasEventDetail item) {
        // The map screen gets the tapped event and the driver name for its title.
        startActivity(new Intent(this, ADASDetailMapActivity.class)
                .putExtra("adasDetailData", item)
                .putExtra("driverName", driverName));
    }

    @Override
    public String getEventName() { return "adas_event_wise_detail"; }

    @Override
    public void onItemClick(@NonNull ADASDetailModel.AdasEventDetail item) {

    }
}
