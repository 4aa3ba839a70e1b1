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
    private ReportPresenter presenter;
    private ReportTable<T> reportTable;
    private ReportAdapter<T, ?> reportAdapter;
    private int selectedTab;

    public BaseTableActivity() {
        super(ReportBinding::inflate);
    }

    public abstract String getReportKey();

    public abstract String getReportTitle();

    public abstract String getSubtitle();

    /** The screen's header text, such as the vehicle it shows. */
    public abstract String getHeaderTitle();

    public String getCornerText() {
        return getStatusLabel();
    }

    public ReportTable<T> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return createTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    public abstract ArrayList<TitleItem> buildTitleItems(List<Header> headers);

    public String getReportType() {
        return getScreenType();
    }

    /** The menu (summary) report id. */
    public abstract String getReportCode();

    /** The screen (detail) report id. */
    public abstract String getReportId();

    public abstract void readIntentExtras();

    /** Shows the loading placeholder and empties the table; subclasses then request their rows. */
    public void loadData() {
        ShimmerHelper.show(getBinding(), getShimmerConfig());
        reportTable.clearData();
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
        // The range a summary passes with createIntent's extras; screens that read their own set it again.
        fromCalendar.setTimeInMillis(getIntent().getLongExtra("from", fromCalendar.getTimeInMillis()));
        toCalendar.setTimeInMillis(getIntent().getLongExtra("to", toCalendar.getTimeInMillis()));
        datePosition = getIntent().getIntExtra("datePosition", datePosition);
        readIntentExtras();
        setTitle(getReportTitle());
        getSupportActionBar().setSubtitle(getHeaderTitle() + "  " + getDateRangeText(datePosition, fromCalendar, toCalendar));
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
        presenter.loadHeaders(getReportId(), getReportType());
        ShimmerHelper.show(getBinding(), getShimmerConfig());
        loadData();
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
    @SuppressWarnings("unchecked")
    public ArrayList<T> processData(Object data) {
        return (ArrayList<T>) data;
    }

    @SuppressWarnings("unchecked")
    public ReportAdapter<T, ?> createAdapter() {
        return (ReportAdapter<T, ?>) getAdapter();
    }

    public void onItemClick(T item) {
        onItemClicked(item);
    }

    /** The table's map action for a row. */
    public void openMap(T item) {
    }

    public Pair<Integer, Integer> getShimmerConfig() {
        return getShimmerLayoutItem();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- The names of the job detail screens (form T7 of BASES §2.1: job, job fuel, job waste and check
    // points): each canonical member above returns or calls its alias here by default (GUIDE §6).

    private String selectedName = "";

    public String getScreenType() {
        return "Detail";
    }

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
    }

    public Pair<Integer, Integer> getShimmerLayoutItem() {
        return new Pair<>(com.trackingsrl.plutusfm.R.layout.lay_report_card_shimmer_item, 4);
    }

    public ReportPresenter getViewModel() {
        return getPresenter();
    }

    public HashMap<String, String> getRequestParams() {
        return getFilterParams();
    }

    public void setSelectedId(String id) {
        setItemId(id);
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String name) {
        selectedName = name;
    }
}
