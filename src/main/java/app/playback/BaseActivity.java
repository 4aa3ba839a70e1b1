package app.playback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

import app.helper.NetworkUtils;
import app.helper.SessionHelper;
import app.helper.Utility;
import app.network.ApiService;
import kotlin.jvm.functions.Function1;
import network.SessionManager;
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter;

/**
 * Base of the app's screens: inflates the screen's binding and sets it as the content, and hands
 * out the session, the API service and the common messages and progress dialog.
 */
public class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private final Function1<? super LayoutInflater, ? extends VB> inflate;
    private VB binding;
    private SessionHelper sessionHelper;
    private Utility utility;
    private ProgressDialog progressDialog;

    public BaseActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        this.inflate = inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflate.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public VB getBinding() {
        return binding;
    }

    public SessionHelper getSessionHelper() {
        if (sessionHelper == null) {
            sessionHelper = new SessionHelper(this);
        }
        return sessionHelper;
    }

    public Utility getUtility() {
        if (utility == null) {
            utility = new Utility(this);
        }
        return utility;
    }

    public ApiService getApiService() {
        return SessionManager.getApiService(this);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isInternetAvailable() {
        return NetworkUtils.INSTANCE.isNetworkAvailable(this);
    }

    public void showNoInternetDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** The preset's name, or for a custom range (position 0) its dates. */
    public String getDateRangeText(int datePosition, Calendar from, Calendar to) {
        if (datePosition != 0) {
            return getResources().getStringArray(R.array.date_range_array)[datePosition];
        }
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        return format.format(from.getTime()) + " - " + format.format(to.getTime());
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /** Opens the screen and, when asked, closes this one. */
    public void navigateToActivity(Class<?> activityClass, boolean finish) {
        openActivity(activityClass);
        if (finish) {
            finish();
        }
    }

    /** Shows the screen's toolbar, the theme's action bar. */
    public void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    // ---- Aliases (DTC, SOC, OBD, eye-beacon, tooltip and vehicle-today screens): the names
    // those screens call the members above by, and the back arrow and subtitle they show. ----
    public void setupToolbar() { initToolbar(); }
    public void setUpToolbar() { initToolbar(); }
    public void setHeaderTitle(String title) { setToolbarTitle(title); }
    public void showProgress() { showLoading(); }
    public void hideProgress() { hideLoading(); }
    public boolean isNetworkAvailable() { return isInternetAvailable(); }
    public void showNoInternetError() { showNoInternetDialog(); }
    public SessionHelper getSession() { return getSessionHelper(); }
    public ApiService getReportApi() { return getApiService(); }
    /** The screen's own view set-up, after its binding is shown; none by default. */
    public void initViews() { }
    public void setupViews() { initViews(); }
    public void setupStatusBar() { getUtility().setStatusBarColor(this, R.color.colorPrimaryDark); }

    /** Shows the toolbar's back arrow, which closes the screen. */
    public void showBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setToolbarSubtitle(String subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    // ---- end of those screens' aliases ----

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    // ---- Report screens on this base (debit, temperature, rent, vehicle utilization, schedule
    // command): the report's date range, the back arrow, the export menu, and the names some of
    // these screens call the base's members by (aliases of the canonical ones above).
    private final Calendar fromCalendar = Calendar.getInstance();
    private final Calendar toCalendar = Calendar.getInstance();

    public Calendar getFromCalendar() {
        return fromCalendar;
    }

    public Calendar getToCalendar() {
        return toCalendar;
    }

    /** Puts the range at today, from 00:00 to now. */
    public void initCalender() {
        ReportDateDialogFilter.setRange(1, fromCalendar, toCalendar);
    }

    /** The toolbar shows no title until the screen sets one. */
    public void setNoToolbarTitle() {
        setTitle("");
    }

    /** The export menu's Excel and PDF items show in the toolbar when there is room. */
    public void setupExportMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void enableBackButton() { showBackButton(); }
    public void showNoInternetMessage() { showNoInternetDialog(); }
    public void showProgressBar() { showLoading(); }
    public void hideProgressBar() { hideLoading(); }
    public String getFormattedDateRange(int datePosition, Calendar from, Calendar to) { return getDateRangeText(datePosition, from, to); }
    public void setupMenu(Menu menu) { setupExportMenu(menu); }
    public SessionHelper getAppPreference() { return getSessionHelper(); }
    // ---- end of the report screens' block
}
