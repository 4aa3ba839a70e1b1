package app.report.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Calendar;

import app.network.Resource;
import app.playback.ReportAdapter;
import app.utils.AppUtils;
import base.ReportPresenter;
import chart.BaseChartView;
import com.welratec.report.overview.FixTableLayout;
import databinding.ReportBinding;
import dialog.LoadingDialog;
import kotlin.Pair;
import model.ReportItem;
import table.ReportTable;
import table.SortState;
import title.TitleItem;

/**
 * Base of the report summary screens, shown by ReportActivity: a table whose columns come from
 * the server's headers of the report and whose rows come from the subclass's load, a filter
 * dialog, and a row tap that opens the detail screen.
 */
public abstract class BaseReportFragment<T extends ReportItem> extends Fragment implements ReportContract<T> {
    private ReportBinding binding;
    private ReportPresenter viewModel;
    private ReportTable<T> reportTable;
    private LoadingDialog filterDialog;
    private ReportAdapter<T, ?> reportAdapter;
    private BaseChartView<?> chartView;
    private boolean filterEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReportBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> type) {
                return type.cast(createViewModel());
            }
        }).get(ReportPresenter.class);
        reportTable = createTable(binding.reportContent.table, new ArrayList<>(), new ArrayList<>(), getFirstColumnTitle());
        reportTable.setOnItemClickListener(item -> {
            openDetail(item);
            return kotlin.Unit.INSTANCE;
        });
        viewModel.getHeaders().observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.DataResultSuccess) {
                reportTable.setTitleItems(buildTitleItems(((Resource.DataResultSuccess<java.util.List<welratec.trakzee.models.Header>>) resource).getData()));
            } else {
                AppUtils.showDataError((Resource.DataResultError<?>) resource, requireActivity());
            }
        });
        chartView = getFooter();
        if (chartView != null) {
            ((ViewGroup) binding.getRoot()).addView(chartView, 1, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 3));
        }
        observeResult();
        viewModel.loadHeaders(getMenuId(), getCategory());
        readIntentExtras();
    }

    /** Shows each loaded result: its rows in the table, or its error. */
    public void observeResult() {
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> {
            ShimmerHelper.hide(binding);
            if (resource instanceof Resource.DataResultSuccess) {
                reportTable.setItems(processData(((Resource.DataResultSuccess<?>) resource).getData()));
            } else {
                AppUtils.showDataError((Resource.DataResultError<?>) resource, requireActivity());
            }
        });
    }

    public LoadingDialog createFilterDialog() {
        return createPresenter();
    }

    /** The rows of a loaded payload: by default the payload is the row list. */
    public ArrayList<T> processData(Object data) {
        return sortItems(data);
    }

    /** The report's loader. */
    public ReportPresenter createViewModel() {
        return new ReportPresenter();
    }

    /** Shows the loading placeholder and empties the table (loadDashboardData); subclasses then request their rows. */
    public void loadData() {
        loadDashboardData();
    }

    @Override
    public ReportAdapter<T, ?> createAdapter() {
        return createTableAdapter();
    }

    @Override
    public void refresh() {
        initPresenter();
    }

    public Pair<Integer, Integer> getShimmerLayout() {
        return ReportDefaults.getShimmerLayout(this);
    }

    public BaseChartView<?> getFooter() {
        return ReportDefaults.getFooter(this);
    }

    /** Whether the report would rather show its rows as cards. */
    public boolean isCardViewEnabled() {
        return false;
    }

    /** Whether the report offers its filter dialog in the menu. */
    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }

    /** The host's filter menu entry, or null before the menu is made. */
    public android.view.MenuItem getFilterMenuItem() {
        return getHostActivity().getFilterMenuItem();
    }

    public LoadingDialog getFilterDialog() {
        if (filterDialog == null) {
            filterDialog = createFilterDialog();
        }
        return filterDialog;
    }

    public ReportAdapter<T, ?> getReportAdapter() {
        if (reportAdapter == null) {
            reportAdapter = createAdapter();
        }
        return reportAdapter;
    }

    public ReportPresenter getViewModel() {
        return viewModel;
    }

    public ReportBinding getBinding() {
        return binding;
    }

    public SharedReportViewModel getSharedViewModel() {
        return new ViewModelProvider(requireActivity()).get(SharedReportViewModel.class);
    }

    public SortState getSortState() {
        return reportTable.getSortState();
    }

    public void setShimmerVisible(boolean visible) {
        if (visible) {
            ShimmerHelper.show(binding, getShimmerLayout());
        } else {
            ShimmerHelper.hide(binding);
        }
    }

    public void hideProgress() {
        ShimmerHelper.hide(binding);
    }

    /** Shows or hides the host's date range and its menu; updateToolbar applies it. */
    public void setDateFilterVisible(boolean visible) {
        getHostActivity().setDateFilterVisible(visible);
    }

    public void updateToolbar() {
        requireActivity().invalidateOptionsMenu();
    }

    public BaseChartView<?> getChartView() {
        return chartView;
    }

    public String getTimeZone() {
        return java.util.TimeZone.getDefault().getID();
    }

    public ReportTable<T> getReportTable() {
        return reportTable;
    }

    public app.helper.SessionHelper getSessionHelper() {
        return getHostActivity().getSessionHelper();
    }

    public app.network.ApiService getApiService() {
        return getHostActivity().getApiService();
    }

    public boolean isNetworkAvailable() {
        return getHostActivity().isInternetAvailable();
    }

    public void showProgress() {
        ShimmerHelper.show(binding, getShimmerLayout());
    }

    public ReportActivity getHostActivity() {
        return (ReportActivity) requireActivity();
    }

    public Calendar getFromCalendar() {
        return getHostActivity().getFromCalendar();
    }

    public Calendar getToCalendar() {
        return getHostActivity().getToCalendar();
    }

    public int getDatePosition() {
        return getHostActivity().getDatePosition();
    }

    /** The report's extra request argument; none by default. */
    public String getFilterOption() {
        return null;
    }

    /** The IMEI of the one object a report is asked for; none is chosen on the report host. */
    public String getCurrentImeiForReport() {
        return null;
    }

    /** An intent for a detail screen, carrying the report's date range. */
    public Intent createIntent(Class<?> target) {
        return new Intent(requireActivity(), target)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis())
                .putExtra("datePosition", getDatePosition());
    }

    /** Records what started the last load (for example "Filter"). */
    public void logAction(String action) {
        Log.d(getReportKey(), "load: " + action);
    }

    /** Analytics stand-in: the event goes to the log. */
    public void logEvent(String event, String reportKey) {
        Log.i("Analytics", event + ": " + reportKey);
    }

    // ---- The names of the CyviLix, job summary and system log fragments and of ObjectStatus:
    // each canonical member above returns or calls its alias here by default.

    public String getReportKey() {
        return getScreenKey();
    }

    public String getScreenKey() {
        return getScreenName();
    }

    public String getScreenName() {
        return null;
    }

    public String getFirstColumnTitle() {
        return getCornerText();
    }

    public String getCornerText() {
        return "";
    }

    public String getCategory() {
        return getSectionName();
    }

    public String getSectionName() {
        return getTabName();
    }

    public String getTabName() {
        return "Overview";
    }

    public String getMenuId() {
        return getReportCode();
    }

    public String getReportCode() {
        return getSecondaryReportId();
    }

    public String getSecondaryReportId() {
        return "";
    }

    public String getScreenId() {
        return getReportId();
    }

    public String getReportId() {
        return "";
    }

    public String getSubtitle() {
        return getToolbarTitle();
    }

    public String getToolbarTitle() {
        return "";
    }

    public ReportTable<T> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return createFixTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    public ReportTable<T> createFixTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    public ReportAdapter<T, ?> createTableAdapter() {
        return null;
    }

    public LoadingDialog createPresenter() {
        return createFilterAdapter();
    }

    public LoadingDialog createFilterAdapter() {
        return null;
    }

    /** The first load: the report's arguments, if it takes any, then the refresh. */
    public void readIntentExtras() {
        refresh();
    }

    /** Loads at once (the refresh of the CyviLix form). */
    public void initPresenter() {
        loadData();
    }

    public void loadDashboardData() {
        ShimmerHelper.show(binding, getShimmerLayout());
        reportTable.clearData();
    }

    public ArrayList<T> sortItems(Object data) {
        return toDisplayItems(data);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<T> toDisplayItems(Object data) {
        return (ArrayList<T>) data;
    }

    @Override
    public void openDetail(T model) {
        onItemClick(model);
    }

    public void onItemClick(T item) {
    }

    /** Whether the report loads its rows page by page. */
    public boolean isPaginated() {
        return true;
    }

    public ReportPresenter getReportPresenter() {
        return getViewModel();
    }

    public LoadingDialog getLoadingDialog() {
        return getFilterDialog();
    }

    public Calendar getStartDate() {
        return getFromCalendar();
    }

    public Calendar getEndDate() {
        return getToCalendar();
    }

    public void setFilterVisible(boolean visible) {
        setFilterEnabled(visible);
    }

    public void setLoadMode(String action) {
        logAction(action);
    }

    public void trackAction(String action) {
        logAction(action);
    }

    public void sendFilterEvent(String event, String reportKey) {
        logEvent(event, reportKey);
    }

    public void showToast(String message) {
        android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
