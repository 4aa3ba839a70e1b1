/*
 * Configures the shared table screen for the analog data detail report. The getters supply its
 * ids, key, titles and corner text, and buildTitleItems and createTable shape the table from the
 * server headers. readIntentExtras takes the vehicle, port and date range from the summary screen.
 * loadData then asks the presenter for the rows, with the port added to the filter.
 */
package welratec.trakzee.reports.analogdata;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.AnalogDataDetailItem;
import welratec.trakzee.models.AnalogDataSummaryItem;

/** The readings of the summary row's vehicle's analog port over the summary's range. */
public final class AnalogDataDetailActivity extends BaseTableActivity<AnalogDataDetailItem> {
    /**
     * Port of the summary row, empty until readIntentExtras sets it. It goes into both the header
     * title and the request.
     */
    private String port = "";

    @Override
    public String getReportId() {
        return "1398";
    }

    @Override
    public String getReportCode() {
        return "1397";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "analog_detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.analog_summary);
    }

    @Override
    public String getSubtitle() {
        return getVehicleNo();
    }

    @Override
    public String getHeaderTitle() {
        return getVehicleNo() + " " + port;
    }

    @Override
    public String getCornerText() {
        return getString(R.string.master_date_time);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return TitleItem.fromHeaders(headers);
    }

    @Override
    public ReportTable<AnalogDataDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        AnalogDataSummaryItem item = (AnalogDataSummaryItem) getIntent().getSerializableExtra("AnalogDataSummaryData");
        setVehicleId(item.getVehicleId());
        setVehicleNo(item.getVehicleNo());
        port = item.getPort();
        // A missing from or to extra sets the calendar to 0 millis, the start of the epoch, and a
        // missing datePosition becomes 1.
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        // The port is put into the shared filter parameters before the presenter call, so the
        // request asks for this port's readings.
        HashMap<String, String> params = getFilterParams();
        params.put("port", port);
        getPresenter().loadAnalogDataDetail(params);
    }
}
