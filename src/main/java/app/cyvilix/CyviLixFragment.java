/*
 * Presents the e-lock status summary as a fixed-header table inside the shared report screen
 * provided by BaseReportFragment. The base class calls the overrides here for the titles, ids,
 * adapter, table and presenter. loadData asks the view model for the summary using the vehicle
 * number, the base date range and a status mode. The status mode starts as "Open" and turns to
 * "Filter" once onFilterApplied has run, and nothing here sets it back. Each filter result is
 * stored in fields, then the options menu is refreshed and the data reloaded.
 */
package app.cyvilix;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import app.report.base.BaseReportFragment;

import dialog.LoadingDialog;

import title.TitleItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import tables.TableAdapter;

import welratec.trakzee.models.CyviLixItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.cyvilix.CyviLixMapActivity;

import adapter.CyviLixAdapter;

import filter.CyviLixPresenter;

/**
 * Shows the e-lock status summary table. Tapping a row opens CyviLixMapActivity for that item.
 */
public final class CyviLixFragment extends BaseReportFragment<CyviLixItem> implements CyviLixPresenter.View {

    /**
     * Starts empty and is not assigned anywhere else in the class, yet it is sent both to the
     * summary request and to the map screen.
     */
    private String vehicleNo = "";
    /**
     * Status mode sent with every load: "Open" until a filter is applied, then "Filter" for the
     * rest of the fragment's life.
     */
    private String statusFilter = "Open";
    /**
     * Index received by onFilterApplied and kept here.
     */
    private int selectedIndex;
    /**
     * Set in initPresenter; createPresenter builds its own separate instance, so the two are
     * different objects.
     */
    private CyviLixPresenter presenter;
    /**
     * Branch and company ids default to "0" until onFilterApplied overwrites them with the values
     * it receives.
     */
    private String branchIds = "0";
    private String companyIds = "0";

    @Override
    public String getScreenName() {
        return "elock_status_summary";
    }

    @Override
    public String getCornerText() {
        String string = requireActivity().getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.master_object)");
        return string;
    }

    @Override
    public String getTabName() {
        return "Overview";
    }

    @Override
    public String getSecondaryReportId() {
        return "3229";
    }

    @Override
    public String getToolbarTitle() {
        String string = requireActivity().getString(R.string.elock_status);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.elock_status)");
        return string;
    }

    @Override
    public String getReportId() {
        return "";
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.ELOCK_STATUS_SUMMARY);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…ing.ELOCK_STATUS_SUMMARY)");
        return string;
    }

    @Override
    public void initPresenter() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        this.presenter = new CyviLixPresenter(requireActivity, this);
        // With the default filter on, the first load starts right away. Otherwise only the loading
        // dialog is shown and no request is made here, and the next load in this class comes from
        // onFilterApplied.
        if (AppSession.Companion.isDefaultFilterEnabled()) {
            loadData();
        } else {
            LoadingDialog dialog = this.getLoadingDialog();
            // getLoadingDialog can return null, so the show call is guarded.
            if (dialog != null) {
                dialog.show();
            }
        }

    }

    @Override
    public void loadData() {
        // The base class's loadData runs first, before this class issues the summary request.
        super.loadData();
        // The start and end dates come from the base class, so the request uses whatever range it
        // holds at this moment.
        super.getViewModel().getCyviLixSummary(this.vehicleNo, this.getStartDate(), this.getEndDate(), this.statusFilter);
    }

    @Override
    public void onFilterApplied(String companyIds, String branchIds, int selectedIndex) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        this.companyIds = companyIds;
        this.branchIds = branchIds;
        this.selectedIndex = selectedIndex;
        // Asks the activity to rebuild its options menu after the selection changes.
        requireActivity().invalidateOptionsMenu();
        // Switching to "Filter" before loadData makes this request and every later one use the
        // filter mode instead of "Open".
        this.statusFilter = "Filter";
        this.loadData();
        // The analytics event is logged after the reload has been started and is tagged with the
        // screen name.
        logEvent("report_filter", this.getScreenName());
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        CyviLixItem.Companion companion = CyviLixItem.Companion;
        FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The item companion builds the column titles from the supplied headers and uses the
        // activity to resolve resources.
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public CyviLixAdapter createAdapter() {
        FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return new CyviLixAdapter(requireActivity);
    }

    @Override
    public TableAdapter createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new TableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public LoadingDialog createPresenter() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The declared return type is LoadingDialog, so CyviLixPresenter serves as the loading
        // dialog here. Each call makes a fresh instance.
        return new CyviLixPresenter(requireActivity, this);
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Pairs the shimmer placeholder layout with the value 4 for the base class to use while
        // data loads.
        return new Pair<Integer, Integer>(R.layout.lay_elock_status_summary_card_shimmer_item, Integer.valueOf(4));
    }

    @Override
    public void onItemClick(CyviLixItem cyviLixItem) {
        // getContext() is non-null only while the fragment is attached. The vehicleNo extra comes
        // from the fragment field, not from the tapped item.
        Intent intent = new Intent(getContext(), CyviLixMapActivity.class);
        // CyviLixMapActivity must read these same keys. The item goes in as an extra, so
        // CyviLixItem has to stay Parcelable or Serializable.
        intent.putExtra("vehicleNo",vehicleNo);
        intent.putExtra("cyviLixItem", cyviLixItem);
        startActivity(intent);
    }
}
