/*
 * Hosts one report fragment and the controls around it. The fragment's class name comes from the
 * EXTRA_REPORT extra and is built once through the fragment factory into reportContainer; every
 * later call reaches it again by container id through getReport. The activity owns the date range
 * (two calendars and a date position), shows it as text and sends it to ReportDateDialogFilter; a
 * confirmed dialog result updates the range and asks the report to refresh. The menu adds filter,
 * refresh and search, and each change of the search text filters the report's table.
 */
package app.report.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.trackingsrl.plutusfm.R;

import java.util.Calendar;

import app.playback.BaseActivity;
import databinding.ActivityReportHostBinding;
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter;

/**
 * Hosts one report summary screen, named by the "report" extra: its title, the date range the
 * report covers, and the menu to change the range, filter, refresh and search the rows.
 */
public class ReportActivity extends BaseActivity<ActivityReportHostBinding> {
    /**
     * Holds a class name; getReport casts the built fragment to BaseReportFragment, so a fragment
     * of any other type fails there with a ClassCastException.
     */
    public static final String EXTRA_REPORT = "report";
    /** The report's arguments (a Bundle), for the reports that take some. */
    public static final String EXTRA_ARGUMENTS = "arguments";

    /**
     * The getters hand out these instances themselves, so a caller that changes them moves this
     * range, though the label changes only on showDateRange.
     */
    private final Calendar fromCalendar = Calendar.getInstance();
    private final Calendar toCalendar = Calendar.getInstance();
    private int datePosition = 1;
    /**
     * Read only in onCreateOptionsMenu; a later setDateFilterVisible hides the label at once but
     * the menu item only when the menu is built again.
     */
    private boolean dateFilterVisible = true;
    private SearchView searchView;
    private Menu menu;

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires. A
     * missing "from" or "to" reads as 0, the epoch, and a missing position reads as 1.
     */
    private final ActivityResultLauncher<Intent> dateFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    fromCalendar.setTimeInMillis(result.getData().getLongExtra("from", 0));
                    toCalendar.setTimeInMillis(result.getData().getLongExtra("to", 0));
                    datePosition = result.getData().getIntExtra("datePosition", 1);
                    showDateRange();
                    getReport().refresh();
                }
            });

    public ReportActivity() {
        super(ActivityReportHostBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ReportDateDialogFilter.setRange(datePosition, fromCalendar, toCalendar);
        showDateRange();
        // After recreation the fragment manager restores the fragment itself; building it again
        // would replace it and lose its state.
        if (savedInstanceState == null) {
            Fragment report = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_REPORT));
            report.setArguments(getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            // commitNow, not commit, so the fragment is attached when getReport runs two lines
            // below; with commit it would still be null there.
            getSupportFragmentManager().beginTransaction().replace(R.id.reportContainer, report).commitNow();
        }
        setTitle(getReport().getReportTitle());
    }

    private BaseReportFragment<?> getReport() {
        return (BaseReportFragment<?>) getSupportFragmentManager().findFragmentById(R.id.reportContainer);
    }

    private void showDateRange() {
        getBinding().tvDateRange.setText(getDateRangeText(datePosition, fromCalendar, toCalendar));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        this.menu = menu;
        menu.findItem(R.id.menu_filter).setVisible(getReport().isFilterEnabled());
        menu.findItem(R.id.menu_date).setVisible(dateFilterVisible);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, since onQueryTextChange has already filtered on every
                // keystroke, including the empty text left by clearing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                getReport().getReportTable().filter(query);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_date) {
            dateFilterLauncher.launch(new Intent(this, ReportDateDialogFilter.class)
                    .putExtra("from", fromCalendar.getTimeInMillis())
                    .putExtra("to", toCalendar.getTimeInMillis())
                    .putExtra("datePosition", datePosition));
        } else if (id == R.id.menu_filter) {
            getReport().getFilterDialog().show();
        } else if (id == R.id.menu_refresh) {
            getReport().refresh();
        } else if (id == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Sets the search text; the report shows the rows that contain it. */
    public void setSearchQuery(String query) {
        // Before the menu is built there is no SearchView, but the table is filtered anyway.
        if (searchView != null) {
            searchView.setQuery(query, false);
        }
        getReport().getReportTable().filter(query);
    }

    public MenuItem getFilterMenuItem() {
        // Null until onCreateOptionsMenu has run.
        return menu == null ? null : menu.findItem(R.id.menu_filter);
    }

    public void setSubtitle(String subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
    }

    public void setDateFilterVisible(boolean visible) {
        dateFilterVisible = visible;
        getBinding().tvDateRange.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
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
}
