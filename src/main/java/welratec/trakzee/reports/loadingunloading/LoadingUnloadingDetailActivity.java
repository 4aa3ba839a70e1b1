/*
 * Shows one vehicle's loading and unloading detail rows in the shared table screen run by
 * BaseTableActivity, filling in the hooks it calls for keys, titles, table and adapter.
 * readIntentExtras copies the vehicle name, item id, date range and date position from the summary
 * row and intent extras into base-class state. loadInitialData then passes the base class's filter
 * params to the presenter's loading/unloading detail request. Column titles are built from the
 * response headers through the item's companion and shown in a plain ReportTable. A tapped row
 * opens the map screen with that row.
 */
package welratec.trakzee.reports.loadingunloading;

import adapter.LoadingUnloadingTableAdapter;

import android.content.Intent;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.LoadingUnloadingDetailItem;
import welratec.trakzee.models.LoadingUnloadingSummaryItem;

public final class LoadingUnloadingDetailActivity extends BaseTableActivity<LoadingUnloadingDetailItem> {
    @Override
    public Pair<Integer, Integer> getShimmerConfig() { return new Pair<>(R.layout.lay_trip_detail_card_shimmer_item, 4); }

    @Override
    public String getScreenKey() { return "load_unload_detail"; }

    @Override
    public String getReportId() { return "3545"; }

    @Override
    public String getReportCode() { return "3539"; }

    @Override
    public String getReportTitle() {
        String title = this.getString(R.string.loading_unloading_detail_label);
        // getString is checked so that a null resource string fails here with a
        // NullPointerException naming the call, instead of reaching the title later.
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.loading_unloading_detail_label)");
        return title;
    }

    @Override
    public String getSectionName() { return "Detail"; }

    /**
     * The toolbar and the footer both show getSubtitle, so changing that one base value changes
     * both.
     */
    @Override
    public String getToolbarTitle() { return this.getSubtitle(); }

    @Override
    public String getFooterSubtitle() { return this.getSubtitle(); }

    @Override
    public String getCornerText() {
        String cornerText = this.getString(R.string.sr_no);
        Intrinsics.checkNotNullExpressionValue(cornerText, "getString(R.string.sr_no)");
        return cornerText;
    }

    @Override
    public void onBackPressed() { this.finish(); }

    @Override
    public void readIntentExtras() {
        Serializable extra = this.getIntent().getSerializableExtra("loadSummaryData");
        if (extra != null) {
            // The cast assumes the caller put a LoadingUnloadingSummaryItem under this key, and
            // any other Serializable throws ClassCastException. With no extra, none of these
            // fields is set and the base values stay.
            LoadingUnloadingSummaryItem summary = (LoadingUnloadingSummaryItem) extra;
            this.setVehicleName(summary.getVehicle());
            this.setItemId(summary.getPId());
            // Missing "from" or "to" extras default to 0 ms, the epoch, and a missing date
            // position defaults to 1.
            this.getFromCalendar().setTimeInMillis(this.getIntent().getLongExtra("from", 0L));
            this.getToCalendar().setTimeInMillis(this.getIntent().getLongExtra("to", 0L));
            this.setDatePosition(this.getIntent().getIntExtra("datePosition", 1));
        }
    }

    @Override
    public void loadInitialData() {
        super.loadInitialData();
        this.getPresenter().loadLoadingUnloadingDetail(this.getFilterParams());
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        LoadingUnloadingDetailItem.Companion companion = LoadingUnloadingDetailItem.Companion;
        return companion.getTitleItems(this, headers);
    }

    @Override
    public ReportTable<LoadingUnloadingDetailItem> createFixTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public LoadingUnloadingTableAdapter createTableAdapter() {
        return new LoadingUnloadingTableAdapter(this);
    }

    @Override
    public void onItemClick(LoadingUnloadingDetailItem item) {
        // A null row is ignored. Otherwise the whole row goes to the map screen as the
        // "loadingUnloadingDetail" extra.
        if (item != null) {
            Intent intent = new Intent(this, LoadingUnLoadingMapActivity.class).putExtra("loadingUnloadingDetail", item);
            this.startActivity(intent);
        }
    }
}
