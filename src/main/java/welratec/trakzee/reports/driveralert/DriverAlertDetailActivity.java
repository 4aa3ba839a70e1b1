/*
 * Lists driver alert rows for one driver, using the overrides the base table activity calls.
 * readIntentExtras fills the driver id, name, alarm category and company from the summary row in
 * the intent, along with the date range. loadData later sends those fields to the presenter, and
 * getSubtitle shows the stored driver name. The header title shows the vehicle number, which this
 * class never sets, and row clicks do nothing.
 */
package welratec.trakzee.reports.driveralert;

import androidx.core.content.ContextCompat;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import helper.DriverAlertDetailHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.DriverAlertDetailModel;
import welratec.trakzee.models.DriverAlertSummaryModel;
import welratec.trakzee.models.Header;

public final class DriverAlertDetailActivity extends BaseTableActivity<DriverAlertDetailModel> {

    /**
     * These three ids stay 0 unless the summary extra is present, and they are sent to the
     * presenter as they are.
     */
    private int driverId;
    /**
     * Starting as an empty string keeps the subtitle non-null before the extras are read or when
     * they are absent.
     */
    private String driverName = "";
    private int alarmCategoryId;
    private int companyId;

    @Override
    public String getReportId() {
        return "2333";
    }

    @Override
    public String getReportType() {
        return "Overview";
    }

    @Override
    public String getReportCode() {
        return "2329";
    }

    @Override
    public String getReportKey() {
        return "drive_alert_detail";
    }

    @Override
    public String getCornerText() {
        return getString(R.string.alert_generation_time);
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.driver_alert_detail);
    }

    @Override
    public String getSubtitle() {
        return driverName;
    }

    @Override
    public String getHeaderTitle() {
        // The vehicle number shown here comes only from the base class, because readIntentExtras
        // never sets it.
        return getVehicleNo();
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return DriverAlertDetailModel.Companion.getTitleItems(this, headers);
    }

    @Override
    public DriverAlertDetailHelper createAdapter() {
        return new DriverAlertDetailHelper(this);
    }

    @Override
    public void onItemClick(DriverAlertDetailModel item) {
    }

    @Override
    public ReportTable<DriverAlertDetailModel> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerTitle) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerTitle);
    }

    @Override
    public void loadData() {
        // The request uses the driver, range, alarm category and company together with the filter
        // parameters; no vehicle id is passed.
        getPresenter().loadDriverAlertDetail(driverId, getFromCalendar(), getToCalendar(), alarmCategoryId, companyId, getFilterParams());
    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        // The first value is the placeholder layout; the second, 6, is passed with it unchanged.
        return new Pair<>(R.layout.lay_object_alert_detail_card_shimmer_item, 6);
    }

    @Override
    public void readIntentExtras() {
        if (getIntent().getSerializableExtra("DriverAlertSummaryData") != null) {
            // The extra must hold a DriverAlertSummaryModel; any other Serializable type fails
            // this cast.
            DriverAlertSummaryModel item = (DriverAlertSummaryModel) getIntent().getSerializableExtra("DriverAlertSummaryData");
            driverId = item.getDriverId();
            driverName = item.getDriver();
            alarmCategoryId = item.getAlarmCategoryId();
            companyId = item.getCompanyId();
            // A missing "from" or "to" sets that calendar to time 0, and a missing "datePosition"
            // gives 1.
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
        // The colour provider is attached only if the table already exists; if it does not, this
        // step is skipped.
        if (getReportTable() != null) {
            getReportTable().setTextColorProvider((index, textView, imageView, bottomLineView) -> {
                // The index is ignored, so every cell text uses the theme font colour, and
                // Unit.INSTANCE satisfies the Kotlin function type.
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorThemeFont));
                return Unit.INSTANCE;
            });
        }
    }
}
