/*
 * Configures the shared report screen for a travel summary and customises how the table fills its
 * speed columns. Each load sends the presenter the base date range, the vehicle ids from the last
 * filter and the filter option. Each refresh either reloads or shows the filter dialog, based on a
 * session flag, then installs a row binder on the current table. The binder writes each row's max
 * and average speed into cells found by column key. It reads the table afresh on every call, so it
 * uses whatever items the table holds when a row is drawn.
 */
package app.reports.travelsummary;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import kotlin.jvm.functions.Function3;

import session.AppSession;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.TravelAndStopSummaryItem;
import welratec.trakzee.reports.travelsummary.TravelDetailActivity;

import base.ReportPresenter;

import filter.FilterDialog;

public final class TravelSummaryFragment extends BaseReportFragment<TravelAndStopSummaryItem> implements FilterDialog.FilterDialogListener {
    /**
     * Null until the first filter is applied; each load passes it as it stands.
     */
    private String vehicleIds;

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.travel_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…(R.string.travel_summary)");
        return string;
    }

    @Override
    public ReportPresenter createViewModel() {
        return new ReportPresenter();
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Three copies of the travel placeholder card are shown while loading.
        return new Pair<>(Integer.valueOf(R.layout.lay_travel_summary_card_shimmer_item), 3);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The base class's load work runs before the presenter request.
        getViewModel().loadTravelSummary(getFromCalendar(), getToCalendar(), this.vehicleIds, getFilterOption());
    }

    @Override
    public ReportTable<TravelAndStopSummaryItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        TravelAndStopSummaryItem.Companion companion = TravelAndStopSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public void openDetail(TravelAndStopSummaryItem travelAndStopSummaryItem) {
        startActivity(new Intent(getActivity(), TravelDetailActivity.class).putExtra("travelSummaryData", travelAndStopSummaryItem).putExtra("from", getFromCalendar().getTime().getTime()).putExtra("to", getToCalendar().getTime().getTime()).putExtra("datePosition", getDatePosition()));
        // The host's search text is cleared once the detail screen has been started.
        getHostActivity().setSearchQuery("");
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.master_object)");
        return string;
    }

    @Override
    public String getScreenId() {
        return "1229";
    }

    @Override
    public String getMenuId() {
        return "1228";
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getReportKey() {
        return "travel_summary";
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.TRAVEL_SUMMARY);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…(R.string.TRAVEL_SUMMARY)");
        return string;
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // This fragment is the listener that receives the dialog's apply callback.
        return new FilterDialog(requireActivity, this);
    }

    @Override
    public void refresh() {
        if (AppSession.isDirectLoadEnabled()) {
            // With direct load off and no filter dialog, nothing loads here, but the binder below
            // is still attached.
            loadData();
        } else {
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
        // The binder is attached whether or not a load ran. Each refresh passes a new one to
        // setRowBinder.
        ReportTable<TravelAndStopSummaryItem> reportTable = getReportTable();
        // If no table has been created yet, no binder is set; a later refresh call, once the table
        // exists, attaches one.
        if (reportTable != null) {
            // Fills the max and average speed cells of each table row
            final class TravelSpeedRowBinder extends Lambda implements Function3 {
                TravelSpeedRowBinder() {
                    // Arity 3 matches the three arguments that invoke receives from the table.
                    super(3);
                }

                public final void bindRow(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                    Intrinsics.checkNotNullParameter(textViews, "textViews");
                    Intrinsics.checkNotNullParameter(imageViews, "imageViews");
                    ReportTable<TravelAndStopSummaryItem> maxSpeedTable = TravelSummaryFragment.this.getReportTable();
                    // Both indexes fall back to 0 when the table is gone, so both values would
                    // land in the first cell, with the average written last.
                    int avgSpeedIndex = 0;
                    int maxSpeedIndex = maxSpeedTable != null ? maxSpeedTable.getColumnIndex("max_speed") : 0;
                    ReportTable<TravelAndStopSummaryItem> avgSpeedTable = TravelSummaryFragment.this.getReportTable();
                    if (avgSpeedTable != null) {
                        // Column positions are looked up by key each time a row is bound, so a
                        // change in header order needs no change here.
                        avgSpeedIndex = avgSpeedTable.getColumnIndex("avg_spped");
                    }
                    // textViews.get throws IndexOutOfBoundsException if the index lies outside the
                    // row's cell list.
                    TextView maxSpeedView = textViews.get(maxSpeedIndex);
                    ReportTable<TravelAndStopSummaryItem> maxItemTable = TravelSummaryFragment.this.getReportTable();
                    String avgSpeed = null;
                    TravelAndStopSummaryItem item;
                    String maxSpeed;
                    // The table and the row item are each checked; if either is missing, the cell
                    // text is set to null.
                    if (maxItemTable != null && (item = maxItemTable.getItem(position)) != null) {
                        maxSpeed = item.getMaxSpeed();
                    } else {
                        maxSpeed = null;
                    }
                    maxSpeedView.setText(maxSpeed);
                    TextView avgSpeedView = textViews.get(avgSpeedIndex);
                    // The table is looked up again for the average, so each value comes from the
                    // table current at that moment.
                    ReportTable<TravelAndStopSummaryItem> avgItemTable = TravelSummaryFragment.this.getReportTable();
                    if (avgItemTable != null) {
                        TravelAndStopSummaryItem avgItem = avgItemTable.getItem(position);
                        if (avgItem != null) {
                            avgSpeed = avgItem.getAvgSpeed();
                        }
                    }
                    avgSpeedView.setText(avgSpeed);
                }

                @Override
                public Object invoke(Object position, Object textViews, Object imageViews) {
                    // The position arrives boxed and is unboxed to an int. Unit is returned
                    // because the Kotlin function type expects a value.
                    bindRow(((Number) position).intValue(), (ArrayList) textViews, (ArrayList) imageViews);
                    return Unit.INSTANCE;
                }
            }
            reportTable.setRowBinder(new TravelSpeedRowBinder());
        }
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        // Only the vehicle ids are kept for the next load; company and branch ids are dropped.
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        // The reload runs before the analytics event. The row binder is not reinstalled on this
        // path, only in refresh.
        loadData();
        logEvent("report_filter", getReportKey());
    }
}
