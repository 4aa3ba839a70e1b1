package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

import java.util.Calendar;

import app.helper.SessionHelper;
import kotlin.jvm.functions.Function3;
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter;

/**
 * Base of the screens shown as fragments: inflates the screen's binding, keeps its date range
 * (today at first) and hands out the host's session, title, progress and messages. The host is an
 * app.playback.BaseActivity.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    private final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate;
    private final Calendar fromCalendar = Calendar.getInstance();
    private final Calendar toCalendar = Calendar.getInstance();
    private VB binding;

    public BaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        this.inflate = inflate;
        ReportDateDialogFilter.setRange(1, fromCalendar, toCalendar);
    }

    /** The screen's key; a user may act on the screen with the right of this name. */
    protected String getReportKey() {
        return getScreenName();
    }

    public String getScreenName() {
        return "";
    }

    /** Sets up the views once the binding is shown. */
    protected void onViewReady(View rootView, Bundle savedInstanceState) {
        setupView(rootView, savedInstanceState);
    }

    public void setupView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflate.invoke(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    public VB getBinding() {
        return binding;
    }

    private app.playback.BaseActivity<?> host() {
        return (app.playback.BaseActivity<?>) requireActivity();
    }

    public SessionHelper session() {
        return host().getSessionHelper();
    }

    public Calendar getFromCalendar() {
        return fromCalendar;
    }

    public Calendar getToCalendar() {
        return toCalendar;
    }

    public String dateRangeLabel(int datePosition, Calendar from, Calendar to) {
        return host().getDateRangeText(datePosition, from, to);
    }

    public void setToolbarTitle(String title) {
        host().setToolbarTitle(title);
    }

    /** Shows the toolbar's back arrow (android.R.id.home). */
    public void setupToolbarNavigation() {
        ActionBar actionBar = host().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showProgress(boolean show) {
        if (show) {
            host().showLoading();
        } else {
            hideProgress();
        }
    }

    public void hideProgress() {
        host().hideLoading();
    }

    public void showError(String message) {
        host().showErrorMessage(message);
    }

    public void showMessage(String message) {
        host().showMessage(message);
    }

    /** The user may act on the screen with the right named by its key. */
    public boolean isActionAllowed() {
        return session().getWidgetRights().contains(getReportKey());
    }

    public void onActionNotAllowed() {
        showMessage(getString(R.string.action_not_allowed));
    }
}
