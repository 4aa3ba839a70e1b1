/*
 * Shows the ADAS/DMS driver detail report for one summary row. readIntentExtras copies the vehicle
 * number, entity id and vehicle-id list from the summary item, restores the date window, sets the
 * table's text colour, and starts observing the presenter's result LiveData. loadData asks the
 * presenter for driver detail and shows loading. A successful result fills both the table and the
 * card adapter with the same list. Row callbacks either download or play the row's video, or open
 * ADASDMSDetailActivity for the row.
 */
package welratec.trakzee.reports.adas;

import android.content.Intent;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import adapter.AdasDmsDetailAdapter;
import tables.AdasDmsTable;

import download.DownloadHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.report.base.BaseTableActivity;
import table.ReportTable;
import title.TitleItem;
import app.network.Resource;

import welratec.trakzee.main.livecamera.VideoPlayerActivity;
import welratec.trakzee.models.AdasDmsObjectDetailItem;
import welratec.trakzee.models.AdasDmsObjectSummaryItem;
import welratec.trakzee.models.Header;

import app.utils.AppUtils;

public final class AdasDmsDriverDetail
        extends BaseTableActivity<AdasDmsObjectDetailItem>
        implements AdasDmsTable.Listener {

    /**
     * The companion declares no members; it exists only as this shared static instance.
     */
    public static final Companion Companion = new Companion(null);

    // Data from the summary screen
    private String entityId = "";
    /**
     * Empty until a summary item arrives; it supplies both the header title and the subtitle.
     */
    private String vehicleNo = "";

    private int vehicleId;
    /**
     * Vehicle-id list from the summary item, passed to the driver-detail fetch as it is.
     */
    private String vehicleIds = "";

    @NonNull
    @Override
    public String getReportTitle() {
        return getString(R.string.adas_dms_driver);
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @NonNull
    @Override
    public String getReportCode() {
        return "3365";
    }

    @Override
    public String getHeaderTitle() {
        return vehicleNo;
    }

    @Override
    public String getSubtitle() {
        return vehicleNo;
    }

    @NonNull
    @Override
    public String getCornerText() {
        return getString(R.string.master_object);
    }

    @NonNull
    @Override
    public ArrayList<TitleItem> buildTitleItems(@NonNull List<Header> headers) {
        // Column titles are built from the server headers by the detail item's companion.
        return AdasDmsObjectDetailItem.Companion.getTitleItems(this, headers);
    }

    @NonNull
    @Override
    public ReportTable<AdasDmsObjectDetailItem> createTable(
            @NonNull FixTableLayout fixTableLayout,
            @NonNull ArrayList<TitleItem> titleItems,
            @NonNull ArrayList<TitleItem> bottomTextItems,
            @NonNull String cornerText
    ) {
        // This activity is the table's listener, so video actions and detail requests come back
        // here.
        return new AdasDmsTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public AdasDmsDetailAdapter createAdapter() {
        return new AdasDmsDetailAdapter(this);
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // Uses the same extra key and summary type as the object detail screen. A missing "from"
        // or "to" becomes 0 millis, and a missing "datePosition" becomes 1.
        Serializable serializableExtra = intent.getSerializableExtra("adas_dms_object_summary_data");
        if (serializableExtra != null) {
            AdasDmsObjectSummaryItem summaryItem = (AdasDmsObjectSummaryItem) serializableExtra;
            vehicleNo = summaryItem.getVehicleNo();
            entityId = summaryItem.getEntityId();
            vehicleId = summaryItem.getVehicleID();
            vehicleIds = summaryItem.getVehicleIds();

            getFromCalendar().setTimeInMillis(intent.getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(intent.getLongExtra("to", 0));
            setDatePosition(intent.getIntExtra("datePosition", 1));
        }
        // Table text uses the theme font colour
        if (getReportTable() != null) {
            // Called per cell with the index, text, icon and row views. It ignores all but the
            // text view and returns Unit because the callback is a Kotlin function type.
            getReportTable().setTextColorProvider((index, textView, iconView, rowView) -> {
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorThemeFont));
                return Unit.INSTANCE;
            });
        }
        observeResults();
    }

    @Override
    public void observeResults() {
        // Loading is hidden for every result, whether success or error.
        getPresenter().getResult().observe(this, result -> {
            hideLoading();
            if (result instanceof Resource.DataResultSuccess) {
                // Unchecked cast of the payload to a list of detail items. The same list instance
                // is handed to both the table and the adapter.
                ArrayList<AdasDmsObjectDetailItem> data = (ArrayList<AdasDmsObjectDetailItem>) ((Resource.DataResultSuccess) result).getData();
                if (getReportTable() != null) getReportTable().setItems(data);
                if (getReportAdapter() != null) getReportAdapter().setItems(data);
            } else if (result instanceof Resource.DataResultError) {
                AppUtils.showDataError((Resource.DataResultError) result, this);
            }
        });
    }

    @Override
    public void loadData() {
        // The fetch uses the date calendars, entity id, date range and vehicle-id list restored
        // from the intent.
        getPresenter().fetchDriverDetail(
                getFromCalendar(),
                getToCalendar(),
                entityId,
                getDateRange(),
                vehicleIds
        );

        // Loading is shown only when a table exists, and the adapter is refreshed only when an
        // adapter exists.
        if (getReportTable() != null) showLoading();
        if (getReportAdapter() != null) getReportAdapter().refresh();
    }

    @Override
    public void onItemClick(@NonNull AdasDmsObjectDetailItem item) {
    }

    @Override
    public void onVideoAction(@NonNull AdasDmsObjectDetailItem item, @NonNull String action) {
        // The "download" action downloads the video URL without validating it. Any other action
        // plays the video only if URLUtil accepts the URL, and otherwise does nothing.
        if (Intrinsics.areEqual(action, "download")) {
            DownloadHelper.Companion.downloadFile(this, item.getVideoUrl());
        } else if (URLUtil.isValidUrl(item.getVideoUrl())) {
            Intent playVideoIntent = new Intent(this, VideoPlayerActivity.class);
            playVideoIntent.putExtra("videoUrl", item.getVideoUrl());
            startActivity(playVideoIntent);
        }
    }

    @Override
    public void onDetailRequested(@NonNull AdasDmsObjectDetailItem item) {
        // The detail screen receives the whole row under "adasDetailData".
        startActivity(new Intent(this, ADASDMSDetailActivity.class)
                .putExtra("adasDetailData", item));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @NonNull
    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        // Pairs the card shimmer layout with the number 5 for the base class to use.
        return new Pair<>(R.layout.lay_adas_dms_detail_card_shimmer_item, 5);
    }

    @Override
    public String getReportKey() {
        return "adas_dms_driver_detail";
    }

    @NonNull
    @Override
    public String getReportId() {
        return "3366";
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Takes Kotlin's default-constructor marker and just delegates to the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
