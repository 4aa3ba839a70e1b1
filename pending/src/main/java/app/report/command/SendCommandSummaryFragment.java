package app.report.command;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.report.base.BaseReportFragment;

import session.AppSession;

import table.ReportTable;

import dialog.LoadingDialog;

import item.TitleItem;

import org.jetbrains.annotations.NotNull;

import filter.DeviceTypeFilterDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.SendCommandTable;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.SendCommandSummaryItem;

public final class SendCommandSummaryFragment extends BaseReportFragment<SendCommandSummaryItem> implements DeviceTypeFilterDialog.DeviceTypeFilterListener {

    /**
     * Vehicle ids and device type ids start at "0" and "-1". Both are replaced together by
     * onDeviceTypeFilterApplied.
     */
    @NotNull
    private String vehicleIds = "0";

    @NotNull
    private String deviceTypeIds = "-1";

    /**
     * The report id and screen id are the same value here.
     */
    @Override
    public String getReportId() {
        return "3544";
    }

    @Override
    public String getScreenId() {
        return "3544";
    }

    /**
     * @return page title
     */
    @NotNull
    @Override
    public String getScreenTitle() {
        return requireActivity().getString(R.string.send_command);
    }

    @NotNull
    @Override
    public String getReportName() {
        return requireActivity().getString(R.string.send_command);
    }

    @Override
    public String getReportCategory() {
        return "Overview";
    }

    /* get title header list */
    @NotNull
    @Override
    public ArrayList<TitleItem> createTitleItems(@NotNull List<Header> headers) {
        return SendCommandSummaryItem.Companion.getTitleItems(requireActivity(), headers);
    }

    @Override
    public String getScreenName() {
        return "send_command";
    }

    /**
     * @return FilterDialog
     */
    @NotNull
    @Override
    public DeviceTypeFilterDialog createFilterDialog() {
        // The device type dialog reports back through onDeviceTypeFilterApplied, not through
        // FilterDialog's listener.
        return new DeviceTypeFilterDialog(requireActivity(), this);
    }

    @Override
    public boolean isCardViewEnabled() {
        return true;
    }

    @Override
    public void onItemClick(@NotNull SendCommandSummaryItem summaryItem) {
    }

    /**
     * @return table corner text
     */
    @NotNull
    @Override
    public String getCornerText() {
        return getString(R.string.master_object);
    }

    /**
     * @return ReportTable
     */
    @NotNull
    @Override
    public ReportTable<SendCommandSummaryItem> createReportTable(@NotNull FixTableLayout fixTableLayout, @NotNull ArrayList<TitleItem> titleItems,
                                            @NotNull ArrayList<TitleItem> bottomTextItems, @NotNull String cornerText) {
        // Builds a SendCommandTable rather than a plain ReportTable.
        return new SendCommandTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public Void getSummaryHelper() {
        return null;
    }

    @Override
    public void loadReportData() {
        super.loadReportData();
        // This request carries device type ids in place of the additional filter.
        getReportViewModel().getSendCommandSummary(getFromDate(), getToDate(), vehicleIds, deviceTypeIds);
    }

    @Override
    public void onDeviceTypeFilterApplied(@NotNull String vehicleIds, @NotNull String deviceTypeIds) {
        // Both selections are stored before loadReportData so the reload uses them.
        this.vehicleIds = vehicleIds;
        this.deviceTypeIds = deviceTypeIds;
        requireActivity().invalidateOptionsMenu();
        setStatusLabel("Filter");
        loadReportData();
        logEvent("report_filter", getScreenName());
    }

    @Override
    public void refreshReport() {
        // reload right away when possible, otherwise ask for a filter first
        if (AppSession.KeyboardHelper.canReloadDirectly()) loadReportData();
        else {
            // If no filter dialog is available, refresh does nothing at all.
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }
}
