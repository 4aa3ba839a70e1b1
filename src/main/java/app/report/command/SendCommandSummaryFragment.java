/*
 * Runs the send-command summary as a report screen on top of BaseReportFragment, which supplies
 * the date range, view model, filter dialog and logging used here. Applying the device-type filter
 * dialog calls onDeviceTypeFilterApplied, which stores the chosen vehicle and device-type ids and
 * then calls loadData. loadData runs the base load first and then asks the view model for the
 * summary with the current range and ids.
 */
package app.report.command;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import session.AppSession;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import org.jetbrains.annotations.NotNull;

import filter.DeviceTypeFilterDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.SendCommandTable;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.SendCommandSummaryItem;

public final class SendCommandSummaryFragment extends BaseReportFragment<SendCommandSummaryItem> implements DeviceTypeFilterDialog.DeviceTypeFilterListener {

    /**
     * Vehicle ids sent on every load; this starts as "0" and only onDeviceTypeFilterApplied
     * replaces it.
     */
    @NotNull
    private String vehicleIds = "0";

    /**
     * Device-type ids sent with vehicleIds; this starts as "-1" until the filter callback replaces
     * it.
     */
    @NotNull
    private String deviceTypeIds = "-1";

    /**
     * The screen id and the menu id return the same value here.
     */
    @Override
    public String getScreenId() {
        return "3544";
    }

    @Override
    public String getMenuId() {
        return "3544";
    }

    /**
     * @return page title
     */
    @NotNull
    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.send_command);
    }

    @NotNull
    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.send_command);
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    /* get title header list */
    @NotNull
    @Override
    public ArrayList<TitleItem> buildTitleItems(@NotNull List<Header> headers) {
        return SendCommandSummaryItem.Companion.getTitleItems(requireActivity(), headers);
    }

    @Override
    public String getReportKey() {
        return "send_command";
    }

    /**
     * @return FilterDialog
     */
    @NotNull
    @Override
    public DeviceTypeFilterDialog createFilterDialog() {
        // This fragment is the dialog's listener, so applying the dialog lands in
        // onDeviceTypeFilterApplied.
        return new DeviceTypeFilterDialog(requireActivity(), this);
    }

    @Override
    public boolean isCardViewEnabled() {
        return true;
    }

    @Override
    public void openDetail(@NotNull SendCommandSummaryItem summaryItem) {
    }

    /**
     * @return table corner text
     */
    @NotNull
    @Override
    public String getFirstColumnTitle() {
        return getString(R.string.master_object);
    }

    /**
     * @return ReportTable
     */
    @NotNull
    @Override
    public ReportTable<SendCommandSummaryItem> createTable(@NotNull FixTableLayout fixTableLayout, @NotNull ArrayList<TitleItem> titleItems,
                                            @NotNull ArrayList<TitleItem> bottomTextItems, @NotNull String cornerText) {
        // Builds a SendCommandTable, passing the layout, headers, footer items and corner text
        // from the base straight through.
        return new SendCommandTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    @Override
    public void loadData() {
        super.loadData();
        // The request uses the base fragment's from and to calendars and whichever ids the last
        // filter stored.
        getViewModel().getSendCommandSummary(getFromCalendar(), getToCalendar(), vehicleIds, deviceTypeIds);
    }

    @Override
    public void onDeviceTypeFilterApplied(@NotNull String vehicleIds, @NotNull String deviceTypeIds) {
        // Both ids are stored before loadData, so the reload below uses the new selection.
        this.vehicleIds = vehicleIds;
        this.deviceTypeIds = deviceTypeIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void refresh() {
        // reload right away when possible, otherwise ask for a filter first
        if (AppSession.isDirectLoadEnabled()) loadData();
        else {
            // getFilterDialog can return null, and in that case refresh does nothing.
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }
}
