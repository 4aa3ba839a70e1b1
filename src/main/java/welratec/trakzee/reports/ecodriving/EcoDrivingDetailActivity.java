/*
 * Shows the eco-driving detail rows for one driver chosen on the summary screen, within the date
 * range that screen used. readIntentData copies the driver name, pid, from and to times and the
 * date position from the intent. loadData then requests the detail for that pid with the base
 * filter parameters. parseItems unwraps the response into its list of EcoDrivingDetail rows, which
 * feed both an EcoDrivingDetailAdapter and an EcoDrivingTable. The table's map callback opens
 * DriverDetailMapActivity for a row; ordinary row taps do nothing.
 */
package welratec.trakzee.reports.ecodriving;

import app.report.base.BaseTableActivity;
import base.ReportPresenter;

import adapter.EcoDrivingDetailAdapter;

import android.content.Intent;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import tables.EcoDrivingTable;

import title.TitleItem;

import welratec.trakzee.models.EcoDrivingDetailItem;
import welratec.trakzee.models.EcoDrivingSummaryItem;
import welratec.trakzee.models.Header;

public final class EcoDrivingDetailActivity extends BaseTableActivity<EcoDrivingDetailItem.EcoDrivingDetail> implements EcoDrivingTable.Listener {
    /**
     * Set only by readIntentData. It stays null when the summary extra is missing, and loadData
     * then raises an error.
     */
    private String pId;
    private EcoDrivingSummaryItem.EcoDrivingSummary summary = new EcoDrivingSummaryItem.EcoDrivingSummary();
    /**
     * Empty until the intent supplies a driver; getSubtitle returns it unchanged.
     */
    private String driverName = "";

    @Override
    public EcoDrivingDetailAdapter createAdapter() {
        return new EcoDrivingDetailAdapter(this);
    }

    @Override
    public void readIntentData() {
        final Serializable serializableExtra = getIntent().getSerializableExtra("ecoDrivingSummary");
        if (serializableExtra != null) {
            final EcoDrivingSummaryItem.EcoDrivingSummary summary = (EcoDrivingSummaryItem.EcoDrivingSummary) serializableExtra;
            this.driverName = summary.getDriverName();
            this.pId = summary.getPId();
            // These extras are read only when the summary extra is present. Missing from and to
            // values default to 0, which is the epoch, and a missing date position defaults to 1.
            this.getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0L));
            this.getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0L));
            this.setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
    }

    // Shimmer placeholder layout and how many placeholder rows to show
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        return new Pair<Integer, Integer>(R.layout.lay_driver_rating_details_card_shimmer_item, 4);
    }

    @Override
    public String getDetailReportId() {
        return "2812";
    }

    @Override
    public String getReportId() {
        return "2811";
    }

    @Override
    public String getScreenType() {
        return "Detail";
    }

    @Override
    public String getReportTitle() {
        final String string = this.getString(R.string.eco_driving_detail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.eco_driving_detail)");
        return string;
    }

    @Override
    public String getSelectedObjectName() {
        // This screen reports no selected object name; the driver appears only as the subtitle.
        return "";
    }

    @Override
    public String getSubtitle() {
        return this.driverName;
    }

    @Override
    public void loadData() {
        // The base loadData runs first, then the presenter request for this driver.
        super.loadData();
        final ReportPresenter presenter = this.getPresenter();
        final String pId = this.pId;
        // A null pId means readIntentData never received the summary. In that case Intrinsics
        // throws UninitializedPropertyAccessException naming pid before the presenter is reached.
        if (pId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pid");
            presenter.loadEcoDrivingDetail(null, this.getFilterParams());
        } else {
            presenter.loadEcoDrivingDetail(pId, this.getFilterParams());
        }
    }

    @Override
    public ReportTable<EcoDrivingDetailItem.EcoDrivingDetail> createTable(final FixTableLayout fixTableLayout, final ArrayList<TitleItem> list, final ArrayList<TitleItem> list2, final String s) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(list, "titleItems");
        Intrinsics.checkNotNullParameter(list2, "bottomTextItems");
        Intrinsics.checkNotNullParameter(s, "cornerText");
        return new EcoDrivingTable(fixTableLayout, list, list2, s, this);
    }

    @Override
    public String getCornerText() {
        final String string = this.getString(R.string.master_date_time);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.master_date_time)");
        return string;
    }

    @Override
    public ArrayList<EcoDrivingDetailItem.EcoDrivingDetail> parseItems(final Object o) {
        Intrinsics.checkNotNullParameter(o, "data");
        EcoDrivingDetailItem ecoDrivingDetailItem;
        // Any object that is not an EcoDrivingDetailItem falls through to the base parser. For a
        // match, the rows come from getEcoDrivingDetails.
        if (o instanceof EcoDrivingDetailItem) {
            ecoDrivingDetailItem = (EcoDrivingDetailItem) o;
        } else {
            ecoDrivingDetailItem = null;
        }
        if (ecoDrivingDetailItem != null) {
            return ecoDrivingDetailItem.getEcoDrivingDetails();
        }
        return super.parseItems(o);
    }

    @Override
    public ArrayList<TitleItem> getTitleItems(final List<Header> list) {
        Intrinsics.checkNotNullParameter(list, "headers");
        return EcoDrivingDetailItem.EcoDrivingDetail.Companion.getTitleItems(this, list);
    }

    @Override
    public void onMapClick(final EcoDrivingDetailItem.EcoDrivingDetail ecoDrivingDetail) {
        Intrinsics.checkNotNullParameter(ecoDrivingDetail, "item");
        // The row is passed under the key driver_ratting_details, and the map screen must read it
        // with exactly that spelling.
        this.startActivity(new Intent(this, DriverDetailMapActivity.class).putExtra("driver_ratting_details", ecoDrivingDetail));
    }

    @Override
    public String getReportName() {
        return "driver_rating_detail";
    }

    /**
     * Row taps are ignored; only the map action opens another screen.
     */
    @Override
    public void onItemClick(final EcoDrivingDetailItem.EcoDrivingDetail ecoDrivingDetail) {
    }
}
