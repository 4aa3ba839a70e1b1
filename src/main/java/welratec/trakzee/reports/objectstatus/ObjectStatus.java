/*
 * Runs the object status dashboard as a report fragment: it fetches vehicle status rows, shows
 * them in an ObjectStatusTable ranked by status, and lets the user filter the list or open one
 * vehicle. The fields vehicleIds, vehicleStatus and statusSince hold the current filter.
 * readIntentExtras seeds them from the navigation arguments and applyFilter overwrites them from
 * StatusFilterDialog; both then call loadDashboardData, which sends them to the presenter's
 * fetchDashboard. Results are not paginated and pass through sortItems before display. A row click
 * shows an expiry or suspend dialog or a no-data toast, or opens SingleVehicleActivity at the
 * vehicle's reported position.
 */
package welratec.trakzee.reports.objectstatus;

import adapter.ObjectStatusTableAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import session.AppSession;
import common.StatusSince;
import common.VehicleStatus;

import dialog.LoadingDialog;

import filter.StatusFilterDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.ApiLogger;

import navigation.ObjectStatusArgs;

import tables.ObjectStatusTable;

import title.TitleItem;

import welratec.trakzee.main.SingleVehicleActivity;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.LiveTrackingModel;
import welratec.trakzee.models.ObjectStatusItem;

public final class ObjectStatus extends BaseReportFragment<ObjectStatusItem> implements StatusFilterDialog.Listener {
    /**
     * The vehicle id list sent to fetchDashboard. It stays "0" unless the navigation arguments
     * carry a different value or applyFilter supplies one.
     */
    private String vehicleIds = "0";
    private VehicleStatus vehicleStatus;
    private StatusSince statusSince;
    /**
     * Kept from createFilterAdapter so that readIntentExtras can reset its status selection. It is
     * null until that method has run.
     */
    private StatusFilterDialog statusFilterDialog;
    /**
     * Set from the navigation arguments. When true, the filter menu item is hidden.
     */
    private boolean hideMenu;

    @Override
    public String getScreenKey() {
        return "status_dashboard";
    }

    @Override
    public String getReportId() {
        return "";
    }

    @Override
    public String getReportCode() {
        return "2347";
    }

    @Override
    public String getReportTitle() {
        String title = this.requireActivity().getString(R.string.OBJECT_STATUS);
        Intrinsics.checkNotNullExpressionValue(title, "requireActivity().getStr\u2026g(R.string.OBJECT_STATUS)");
        return title;
    }

    @Override
    public String getSectionName() {
        return "Overview";
    }

    @Override
    public ObjectStatusTableAdapter createTableAdapter() {
        return new ObjectStatusTableAdapter();
    }

    @Override
    public boolean isPaginated() {
        return false;
    }

    @Override
    public ObjectStatusTable createFixTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ObjectStatusTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        ObjectStatusItem.Companion companion = ObjectStatusItem.Companion;
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return companion.getTitleItems(activity, headers);
    }

    @Override
    public String getToolbarTitle() {
        String title = this.requireActivity().getString(R.string.OBJECT_STATUS);
        Intrinsics.checkNotNullExpressionValue(title, "requireActivity().getStr\u2026g(R.string.OBJECT_STATUS)");
        return title;
    }

    @Override
    public String getCornerText() {
        String cornerText = this.requireActivity().getString(R.string.object_name);
        Intrinsics.checkNotNullExpressionValue(cornerText, "requireActivity().getString(R.string.object_name)");
        return cornerText;
    }

    @Override
    public void loadDashboardData() {
        super.loadDashboardData();
        ApiLogger.Companion.log("mobileservice?method=getDashboardData");
        // The status and since filters are sent as their codes, and vehicleIds as the raw id
        // string.
        this.getReportPresenter().fetchDashboard(this.vehicleStatus.getCode(), this.statusSince.getCode(), this.vehicleIds);
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        return new Pair<>(R.layout.lay_object_status_card_shimmer_item, 5);
    }

    // Sorts the rows by vehicle status: running, idle, stop, inactive, then no data.
    @Override
    public ArrayList<ObjectStatusItem> sortItems(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ArrayList list;
        // Only an ArrayList is sorted here; any other data type falls back to the base class's
        // sortItems.
        if (data instanceof ArrayList) {
            list = (ArrayList) data;
        } else {
            list = null;
        }
        if (list != null) {
            // Ranks 1 to 5 are keyed by each status value lower-cased with Locale.ROOT.
            // StatusComparator lower-cases item statuses the same way, so the lookup ignores case.
            Pair[] statusPairs = new Pair[5];
            String running = VehicleStatus.RUNNING.getValue();
            Locale locale = Locale.ROOT;
            String runningKey = running.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(runningKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            statusPairs[0] = TuplesKt.to(runningKey, 1);
            String idleKey = VehicleStatus.IDLE.getValue().toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(idleKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            statusPairs[1] = TuplesKt.to(idleKey, 2);
            String stopKey = VehicleStatus.STOP.getValue().toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(stopKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            statusPairs[2] = TuplesKt.to(stopKey, 3);
            String inactiveKey = VehicleStatus.INACTIVE.getValue().toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(inactiveKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            statusPairs[3] = TuplesKt.to(inactiveKey, 4);
            String noDataKey = VehicleStatus.NODATA.getValue().toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(noDataKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            statusPairs[4] = TuplesKt.to(noDataKey, 5);
            Map statusOrder = MapsKt.mapOf(statusPairs);
            ArrayList sortedList = new ArrayList<>();
            // sortedWith is stable, so rows ranked 3, 1, 3, 2 come out 1, 2, 3, 3, with the two 3s
            // in their incoming order. A status missing from the map has a null rank and sorts
            // before every ranked row.
            sortedList.addAll(CollectionsKt.sortedWith(list, new StatusComparator<ObjectStatusItem>(statusOrder)));
            return sortedList;
        }
        return super.sortItems(data);
    }

    @Override
    public LoadingDialog createFilterAdapter() {
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The dialog gets this fragment as its Listener, so the user's choice comes back through
        // applyFilter.
        StatusFilterDialog filterDialog = new StatusFilterDialog(activity, this);
        this.statusFilterDialog = filterDialog;
        return filterDialog;
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds, VehicleStatus vehicleStatus, StatusSince statusSince) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        Intrinsics.checkNotNullParameter(vehicleStatus, "vehicleStatus");
        Intrinsics.checkNotNullParameter(statusSince, "statusSince");
        this.vehicleIds = vehicleIds;
        this.vehicleStatus = vehicleStatus;
        this.statusSince = statusSince;
        // The new values are stored above before loadDashboardData reads them for the request.
        this.trackAction("Filter");
        this.loadDashboardData();
        this.sendFilterEvent("report_filter", this.getScreenKey());
    }

    @Override
    public void onItemClick(ObjectStatusItem item) {
        if (item != null) {
            AppSession.Companion helper;
            FragmentActivity activity;
            String message;
            // Expiry is checked before suspension, so a row that is both expired and suspended
            // shows only the expiry dialog.
            if (item.isExpire()) {
                helper = AppSession.Companion;
                activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                message = this.requireActivity().getString(R.string.OBJECT_EXPIRY_SUMMARY);
                Intrinsics.checkNotNullExpressionValue(message, "requireActivity().getStr…ng.OBJECT_EXPIRY_SUMMARY)");
                helper.showExpiryDialog(activity, message, item.getVehicleNumber(), item.getExpireDate());
            } else if (item.isVehicleSuspend()) {
                helper = AppSession.Companion;
                activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                message = this.getString(R.string.object_suspend);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.object_suspend)");
                helper.showSuspendDialog(activity, message, item.getVehicleNumber());
            } else {
                String statusText = item.getVehicleStatus();
                // The status is lower-cased with Locale.ENGLISH and compared with the literal
                // "nodata". Such rows only show a toast and never open the map.
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                String status = statusText.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(status, "this as java.lang.String).toLowerCase(locale)");
                if (Intrinsics.areEqual(status, "nodata")) {
                    this.showToast(this.getString(R.string.no_data));
                } else {
                    LiveTrackingModel model = new LiveTrackingModel();
                    model.setVehicleNumber(item.getVehicleNumber());
                    // The vehicle id is the part of getVehicleIdPK before the first underscore, so
                    // "123_7" gives 123. A non-numeric part throws NumberFormatException.
                    model.setVehicleId(Integer.parseInt((String) StringsKt.split(item.getVehicleIdPK(), new String[]{"_"}, false, 0).get(0)));
                    // Latitude and longitude are parsed from strings, so an empty or non-numeric
                    // value throws NumberFormatException here.
                    model.setLat(Double.parseDouble(item.getLat()));
                    model.setLon(Double.parseDouble(item.getLon()));
                    model.setInsertedTime(item.getDataReceivedTime());
                    model.setVehicletype(item.getVehicleType());
                    model.setVehiclestatus(item.getVehicleStatus());
                    // The filled model goes to SingleVehicleActivity as the "openTooltipModel"
                    // extra.
                    Intent intent = new Intent(this.requireActivity(), SingleVehicleActivity.class).putExtra("openTooltipModel", model);
                    this.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void readIntentExtras() {
        this.setFilterVisible(true);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            ObjectStatusArgs args = ObjectStatusArgs.Companion.fromBundle(arguments);
            // statusIndex indexes VehicleStatus.values() directly, so an index outside the enum's
            // range throws ArrayIndexOutOfBoundsException.
            this.vehicleStatus = VehicleStatus.values()[args.getStatusIndex()];
            this.hideMenu = args.isHideMenu();
            // An argument of "0" leaves the current vehicleIds untouched; any other value replaces
            // it.
            if (!Intrinsics.areEqual(args.getVehicleIds(), "0")) {
                this.vehicleIds = args.getVehicleIds();
            }
        }

        StatusFilterDialog filterDialog = this.statusFilterDialog;
        // If the filter dialog already exists, its selection is reset to ALL, even though
        // vehicleStatus above may hold a different status taken from the arguments.
        if (filterDialog != null) {
            filterDialog.filterByStatus(VehicleStatus.ALL);
        }

        MenuItem menuItem = this.getFilterMenuItem();
        // The menu item may not exist yet. When it does, it is hidden if the arguments asked to
        // hide the menu.
        if (menuItem != null) {
            menuItem.setVisible(!this.hideMenu);
        }

        // Loading starts only after the arguments have set the filter fields, so the first request
        // uses them.
        this.loadDashboardData();
    }

    public ObjectStatus() {
        // Status and since default to ALL until the arguments or the filter dialog change them.
        this.vehicleStatus = VehicleStatus.ALL;
        this.statusSince = StatusSince.ALL;
    }
}
