package app.report.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.network.Resource;
import app.playback.BaseActivity;
import app.playback.ReportAdapter;
import app.utils.AppUtils;
import base.ReportPresenter;
import base.ReportSettings;
import chart.BaseChartView;
import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;
import databinding.ReportBinding;
import kotlin.Pair;
import model.ReportItem;
import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;

/**
 * Base of the report detail screens: reads the summary row from the extras, then shows the rows
 * the subclass loads for it, under the columns of the server's headers of the report.
 */
public abstract class BaseTableActivity<T extends ReportItem> extends BaseActivity<ReportBinding> {
    private final Calendar fromCalendar = Calendar.getInstance();
    private final Calendar toCalendar = Calendar.getInstance();
    private int datePosition = 1;
    private int vehicleId;
    private String vehicleNo = "";
    private String itemId = "";
    private String vehicleName = "";
    private String objectType = "";
    private String speedUnit = "";
    private String vehicleType = "";
    private String distanceUnit = "";
    private ReportPresenter presenter;
    private ReportTable<T> reportTable;
    private ReportAdapter<T, ?> reportAdapter;
    private BaseChartView<?> chartView;
    private String headerLabel = "";
    private String objectName = "";
    private int selectedTab;

    public BaseTableActivity() {
        super(ReportBinding::inflate);
    }

    /** The report key; by default the forms' own names for it (the blocks below). */
    public String getReportKey() {
        return getEventName();
    }

    public String getReportTitle() {
        return getScreenTitle();
    }

    public String getSubtitle() {
        return getReportSubtitle();
    }

    /** The screen's header text, such as the vehicle it shows. */
    public String getHeaderTitle() {
        return getReportFileTitle();
    }

    public String getCornerText() {
        return getDateColumnTitle();
    }

    public ReportTable<T> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return createReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return createTitleItems(headers);
    }

    public String getReportType() {
        return getTabTitle();
    }

    /** The menu (summary) report id. */
    public String getReportCode() {
        return getModuleId();
    }

    /** The screen (detail) report id; some detail screens name it getDetailReportId and the menu id getReportId. */
    public abstract String getReportId();

    /** The screen (detail) report id, under which the columns load. */
    public String getScreenId() {
        return getDetailReportId();
    }

    public void readIntentExtras() {
        readIntentData();
    }

    /** Shows the loading placeholder and empties the table; subclasses then request their rows. */
    public void loadData() {
        ShimmerHelper.show(getBinding(), getShimmerConfig());
        reportTable.clearData();
        fetchReportData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new ViewModelProvider(this).get(ReportPresenter.class);
        reportTable = createTable(getBinding().reportContent.table, new ArrayList<>(), new ArrayList<>(), getCornerText());
        reportTable.setOnItemClickListener(item -> {
            onItemClick(item);
            return kotlin.Unit.INSTANCE;
        });
        // The range every summary sends (createIntent); screens that read it themselves do so again.
        fromCalendar.setTimeInMillis(getIntent().getLongExtra("from", fromCalendar.getTimeInMillis()));
        toCalendar.setTimeInMillis(getIntent().getLongExtra("to", toCalendar.getTimeInMillis()));
        datePosition = getIntent().getIntExtra("datePosition", datePosition);
        readIntentExtras();
        setTitle(getReportTitle());
        getSupportActionBar().setSubtitle(headerLabel + getHeaderTitle() + "  " + getDateRangeText(datePosition, fromCalendar, toCalendar));
        presenter.getHeaders().observe(this, resource -> {
            if (resource instanceof Resource.DataResultSuccess) {
                reportTable.setTitleItems(buildTitleItems(((Resource.DataResultSuccess<List<Header>>) resource).getData()));
            } else {
                AppUtils.showDataError((Resource.DataResultError<?>) resource, this);
            }
        });
        if (!presenter.getResult().hasObservers()) {
            observeResults();
        }
        presenter.loadHeaders(getScreenId(), getReportType());
        // Rows that came with the extras (tire pressure, eco-driving violations) need no load.
        if (reportTable.getItems().isEmpty()) {
            ShimmerHelper.show(getBinding(), getShimmerConfig());
            loadData();
        }
    }

    /** Shows each loaded result: its rows in the table, or its error. Subclasses that observe it themselves do so in readIntentExtras. */
    public void observeResults() {
        presenter.getResult().observe(this, resource -> {
            ShimmerHelper.hide(getBinding());
            if (resource instanceof Resource.DataResultSuccess) {
                reportTable.setItems(processData(((Resource.DataResultSuccess<ArrayList<Object>>) resource).getData()));
            } else {
                AppUtils.showDataError((Resource.DataResultError<?>) resource, this);
            }
        });
    }

    /** The report screens' loading indicator is the placeholder over the table. */
    @Override
    public void showLoading() {
        ShimmerHelper.show(getBinding(), getShimmerConfig());
    }

    @Override
    public void hideLoading() {
        ShimmerHelper.hide(getBinding());
    }

    public ReportAdapter<T, ?> getReportAdapter() {
        if (reportAdapter == null) {
            reportAdapter = createAdapter();
        }
        return reportAdapter;
    }

    /** The view the screen opens on: 0 the table, 1 the card list. */
    public void setSelectedTab(int index) {
        selectedTab = index;
    }

    /** The rows of the loaded payload, a list of rows. */
    public ArrayList<T> processData(Object data) {
        return parseData(data);
    }

    public ReportAdapter<T, ?> createAdapter() {
        return createPanelAdapter();
    }

    public void onItemClick(T item) {
        onItemSelected(item);
    }

    /** The table's map action for a row. */
    public void openMap(T item) {
    }

    public Pair<Integer, Integer> getShimmerConfig() {
        return getShimmerLayout();
    }

    /** The date range, the vehicle and the item, as request parameters. */
    public HashMap<String, String> getFilterParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", ReportPresenter.format(fromCalendar));
        params.put("to", ReportPresenter.format(toCalendar));
        if (vehicleId != 0) {
            params.put("vehicle_id", String.valueOf(vehicleId));
        }
        if (!itemId.isEmpty()) {
            params.put("item_id", itemId);
        }
        return params;
    }

    /** The order of the rows the server is asked for: oldest first. */
    public String getSortOrder() {
        return "ASC";
    }

    public ReportPresenter getPresenter() {
        return presenter;
    }

    public ReportTable<T> getReportTable() {
        return reportTable;
    }

    public Calendar getFromCalendar() {
        return fromCalendar;
    }

    public Calendar getToCalendar() {
        return toCalendar;
    }

    public int getDatePosition() {
        return datePosition;
    }

    public void setDatePosition(int datePosition) {
        this.datePosition = datePosition;
    }

    /** The shown date range as text, as the report requests name it. */
    public String getDateRange() {
        return getDateRangeText(datePosition, fromCalendar, toCalendar);
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /** An intent for a further screen, carrying this screen's date range. */
    public Intent createIntent(Class<?> target) {
        return new Intent(this, target)
                .putExtra("from", fromCalendar.getTimeInMillis())
                .putExtra("to", toCalendar.getTimeInMillis())
                .putExtra("datePosition", datePosition);
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    /** Playback opens only for a user with the playback right. */
    public boolean isPlaybackAllowed() {
        return getSessionHelper().getWidgetRights().contains("playback");
    }

    public void showPlaybackNotAllowed() {
        android.widget.Toast.makeText(this, R.string.playback_not_allowed, android.widget.Toast.LENGTH_SHORT).show();
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    // Names of the AC misuse and ADAS detail screens; each a plain method that a canonical
    // one above returns by default.
    public String getEventName() { return getReportName(); }
    public String getScreenTitle() { return getToolbarTitle(); }
    public String getReportSubtitle() { return getSubTitle(); }
    public String getReportFileTitle() { return getTitleVehicleNo(); }
    public ArrayList<TitleItem> createTitleItems(List<Header> headers) { return getTitleItems(headers); }
    public void readIntentData() { readSummaryExtras(); }
    public Pair<Integer, Integer> getShimmerLayout() { return getShimmerLayoutItem(); }
    public ReportPresenter getViewModel() { return presenter; }
    public String getVehicleNumber() { return getVehicleNo(); }
    public void setVehicleNumber(String vehicleNumber) { setVehicleNo(vehicleNumber); }
    /** The map opens for a user with the map right. */
    public boolean isMapEnabled() { return getSessionHelper().getWidgetRights().contains("map"); }
    public void showMapDisabledMessage() { showMessage(getString(R.string.map_disabled)); }

    // Names of the digital port detail screens.
    public String getTitleVehicleNo() { return getTitleText(); }
    public String getDateColumnTitle() { return getItemLabel(); }
    public ArrayList<TitleItem> getTitleItems(List<Header> headers) { return TitleItem.fromHeaders(headers); }
    public ReportTable<T> createReportTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return createFixTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
    public String getTabTitle() { return getScreenType(); }
    public String getModuleId() { return getReportId(); }
    public void readSummaryExtras() { loadIntentData(); }
    public ArrayList<T> parseData(Object data) { return parseItems(data); }
    public HashMap<String, String> getExtraParams() { return getFilterParams(); }

    // Names of the tire pressure and eco-driving violation detail screens.
    public String getTitleText() { return getSelectedObjectName(); }
    public String getItemLabel() { return getStatusLabel(); }
    public String getDetailReportId() { return getReportId(); }
    public void loadIntentData() { initData(); }
    public ReportAdapter<T, ?> createPanelAdapter() { return createTableAdapter(); }
    public ReportAdapter<T, ?> getPanelAdapter() { return getReportAdapter(); }
    public void onItemSelected(T item) { onItemClicked(item); }
    /** Reloads the rows; the tire pressure and eco-driving violation screens take theirs from the extras. */
    public void onReloadData() { }
    /** The chart above the table; none by default. */
    public BaseChartView<?> createChartView() { return null; }
    public BaseChartView<?> getChartView() { return chartView; }
    /** Puts the screen's chart, if it has one, above the table. */
    public void refreshLayout() {
        if (chartView == null && (chartView = createChartView()) != null) {
            ((android.view.ViewGroup) getBinding().getRoot()).addView(chartView, 1,
                    new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 400));
        }
    }
    /** The text the header label is taken from: the header title. */
    public String getHeaderText() { return getHeaderTitle(); }
    /** A label shown before the header title. */
    public void setHeaderLabel(String label) { headerLabel = label.isEmpty() ? "" : label + " "; }

    // Names of the driver job, eco-driving, object efficiency and geofence report detail screens.
    public String getReportName() { return getTableName(); }
    public String getScreenType() { return getSectionName(); }
    public String getSelectedObjectName() { return getExportTitle(); }
    public ArrayList<T> parseItems(Object data) { return numberItems(data); }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public String getPid() { return getItemId(); }
    public void setPid(String pid) { setItemId(pid); }
    /** Reports open in display mode 1: the table under its header card. */
    public ReportSettings getReportSettings() { return new ReportSettings(1); }

    // Names of the address-wise, base location and geofence-to-geofence detail screens; each a plain
    // method that a canonical one above returns by default.
    public String getTableName() {
        return getScreenKey();
    }

    public String getSubTitle() {
        return getHeaderSubtitle();
    }

    public String getExportTitle() {
        return getFooterSubtitle();
    }

    public void initData() {
    }

    /** Requests the rows once the placeholder shows. */
    public void fetchReportData() {
        loadInitialData();
    }

    /** The chart under the table; none by default. */
    public BaseChartView<?> getFooterItem() {
        return null;
    }

    public ReportPresenter getReportViewModel() {
        return presenter;
    }

    public HashMap<String, String> getFilterValue() {
        return getFilterParams();
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /** The distance part of the speed unit (such as "km" of "km/h"). */
    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    // Names of the idle and inactive detail screens.
    public String getHeaderSubtitle() {
        return getVehicleName();
    }

    /** The header title (idle, inactive, loading/unloading and lock/unlock detail screens). */
    public String getFooterSubtitle() {
        return getSubtitle();
    }

    /** The rows of the payload, which the idle and inactive screens number. */
    @SuppressWarnings("unchecked")
    public ArrayList<T> numberItems(Object data) {
        return (ArrayList<T>) data;
    }

    // Names of the loading/unloading and lock/unlock detail screens. These screens read the inherited
    // getSubtitle() as the stored vehicle name, so getSubtitle does not return getToolbarTitle.
    public String getScreenKey() {
        return "";
    }

    public String getSectionName() {
        return "Detail";
    }

    public String getToolbarTitle() {
        return getSubtitle();
    }

    public void loadInitialData() {
    }

    public ReportTable<T> createFixTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return createTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @SuppressWarnings("unchecked")
    public ReportAdapter<T, ?> createTableAdapter() {
        return (ReportAdapter<T, ?>) getAdapter();
    }

    // ---- The names of the job detail screens (job, job fuel, job waste and check points): each
    // canonical member above returns or calls its alias here by default.

    public String getStatusLabel() {
        return "";
    }

    public ReportTable<T> createTableAdapter(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    /** The card adapter, a ReportAdapter, or null for none. */
    public Object getAdapter() {
        return null;
    }

    public void onItemClicked(T item) {
        openMap(item);
    }

    public Pair<Integer, Integer> getShimmerLayoutItem() {
        return new Pair<>(com.trackingsrl.plutusfm.R.layout.lay_report_card_shimmer_item, 4);
    }

    public HashMap<String, String> getRequestParams() {
        return getFilterParams();
    }

    public void setSelectedId(String id) {
        setItemId(id);
    }

    public String getSelectedName() {
        return getObjectName();
    }

    public void setSelectedName(String name) {
        setObjectName(name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
