/*
 * Lists digital port events for one vehicle and one port, built from a summary port row passed in
 * the intent. readSummaryExtras stores the vehicle, date range and port number, and loadData then
 * asks the presenter for events with those values plus the base class's extra parameters. The
 * portNo field is the only state this class keeps itself, and loadData reads it after
 * readSummaryExtras has set it. parseData turns the response, a list of items that each hold
 * events, into one flat list of table rows.
 */
package welratec.trakzee.reports.digitalport;

import androidx.core.content.ContextCompat;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;


import helper.DigitalPortDetailHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.DigitalPortDetailItem;
import welratec.trakzee.models.DigitalPortSummaryItem;
import welratec.trakzee.models.Header;

public final class DigitalPortDetailActivity extends BaseTableActivity<DigitalPortDetailItem.Events> {

    /**
     * This field is set only from the summary extra; without that extra it stays null and is sent
     * to the presenter as null.
     */
    private String portNo;

    @Override
    public String getReportId() { return "1286"; }

    @Override
    public String getTabTitle() { return "Detail"; }

    @Override
    public String getModuleId() { return "1285"; }

    @Override
    public String getReportKey() { return "digital_port_detail"; }

    @Override
    public String getDateColumnTitle() { return getString(R.string.master_duration); }

    @Override
    public String getToolbarTitle() { return getString(R.string.digital_ports_daily_summary); }

    @Override
    public String getSubtitle() { return getVehicleNo(); }

    @Override
    public String getTitleVehicleNo() { return getVehicleNo(); }

    @Override
    public ArrayList<TitleItem> getTitleItems(List<Header> headers) {
        return DigitalPortDetailItem.Events.Companion.getTitleItems(this, headers);
    }

    /**
     * Unlike the plain table, this helper is built with the activity as its context.
     */
    @Override
    public DigitalPortDetailHelper createAdapter() { return new DigitalPortDetailHelper(this); }

    @Override
    public void onItemClick(DigitalPortDetailItem.Events item) {}

    @Override
    public ReportTable<DigitalPortDetailItem.Events> createReportTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerTitle) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerTitle);
    }

    @Override
    public void readSummaryExtras() {
        if (getIntent().getSerializableExtra("digitalPortSummaryData") != null) {
            // The extra must hold a DigitalPortSummaryItem.Ports; any other Serializable type
            // fails this cast.
            DigitalPortSummaryItem.Ports item = (DigitalPortSummaryItem.Ports) getIntent().getSerializableExtra("digitalPortSummaryData");
            setVehicleId(item.getVehicleId());
            setVehicleNo(item.getVehicleNo());
            portNo = item.getPortNo();
            // A missing "from" or "to" sets that calendar to time 0, and a missing "datePosition"
            // gives 1.
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
        // This runs whether or not the extra was present, so the vertical header always uses the
        // theme font colour.
        getBinding().reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(this, R.color.colorThemeFont));
    }

    @Override
    public void loadData() {
        // The base class's loadData runs first, and then the request is made with the stored
        // vehicle, port and range.
        super.loadData();
        getPresenter().loadDigitalPortDetail(getVehicleId(), portNo, getFromCalendar(), getToCalendar(), getExtraParams());
    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        // The first value is the placeholder layout; the second, 4, is passed with it unchanged.
        return new Pair<>(R.layout.lay_digital_port_detail_card_shimmer_item, 4);
    }

    @Override
    public ArrayList<DigitalPortDetailItem.Events> parseData(Object response) {
        // Flattens the events of all returned items into the table rows
        if (response instanceof ArrayList<?>) {
            // The cast is unchecked, so an element of another type only fails when the loop reads
            // it.
            ArrayList<DigitalPortDetailItem> result = (ArrayList<DigitalPortDetailItem>) response;
            ArrayList<DigitalPortDetailItem.Events> events = new ArrayList<>();
            // Order is kept: items holding 3 and 2 events give 5 rows, the first item's events
            // first. An empty list gives no rows rather than reaching the base parser.
            for (DigitalPortDetailItem item : result) {
                events.addAll(item.getEvents());
            }
            return events;
        }
        // Any response that is not an ArrayList is left to the base class to parse.
        return super.parseData(response);
    }
}
