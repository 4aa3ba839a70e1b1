/*
 * Shows the lock and unlock detail rows of one vehicle in the shared BaseTableActivity table
 * screen. readIntentExtras takes the vehicle name and entity id from the summary row passed as
 * "lockUnlockData". loadInitialData then passes the base class's filter params to the presenter's
 * lock/unlock detail request. Column titles built from the response headers feed a plain
 * ReportTable whose corner shows the master_date_time string, and tapping a row opens
 * LockUnlockMapActivity.
 */
package welratec.trakzee.reports.lockunlock;

import adapter.LockUnlockTableAdapter;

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
import welratec.trakzee.models.LockUnlockDetailItem;
import welratec.trakzee.models.LockUnlockSummaryItem;

public final class LockUnlockDetailActivity extends BaseTableActivity<LockUnlockDetailItem> {

    @Override
    public Pair<Integer, Integer> getShimmerConfig() { return new Pair<>(R.layout.lay_lock_unlock_detail_card_shimmer_item, 5); }

    @Override
    public String getScreenKey() {
        return "lock_unlock_summary";
    }

    @Override
    public String getReportId() {
        return "3233";
    }

    @Override
    public String getReportCode() {
        return "3232";
    }

    @Override
    public String getReportTitle() {
        String title = this.getString(R.string.lock_unlock_detail);
        // A null resource string fails here with a NullPointerException instead of reaching the
        // title.
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.lock_unlock_detail)");
        return title;
    }

    @Override
    public String getSectionName() {
        return "Detail";
    }

    @Override
    public String getToolbarTitle() {
        // The toolbar and the footer both reuse getSubtitle.
        return this.getSubtitle();
    }

    @Override
    public String getFooterSubtitle() {
        return this.getSubtitle();
    }

    @Override
    public String getCornerText() {
        String cornerText = this.getString(R.string.master_date_time);
        Intrinsics.checkNotNullExpressionValue(cornerText, "getString(R.string.master_date_time)");
        return cornerText;
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly instead of running the superclass handler.
        this.finish();
    }

    @Override
    public void readIntentExtras() {
        Serializable extra = this.getIntent().getSerializableExtra("lockUnlockData");
        // Only the vehicle name and entity id are read; no date extras are read, so the calendars
        // and date position keep the base class's values. Any other Serializable under this key
        // throws ClassCastException.
        if (extra != null) {
            LockUnlockSummaryItem summary = (LockUnlockSummaryItem) extra;
            this.setVehicleName(summary.getVehicle());
            this.setItemId(summary.getEntityId());
        }
    }

    @Override
    public void loadInitialData() {
        super.loadInitialData();
        this.getPresenter().loadLockUnlockDetail(this.getFilterParams());
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        LockUnlockDetailItem.Companion companion = LockUnlockDetailItem.Companion;
        return companion.getTitleItems(this, headers);
    }

    @Override
    public ReportTable<LockUnlockDetailItem> createFixTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public LockUnlockTableAdapter createTableAdapter() {
        return new LockUnlockTableAdapter(this);
    }

    @Override
    public void onItemClick(LockUnlockDetailItem item) {
        // There is no null check here, so every click opens the map screen, even with a null item.
        // The vehicle name read from the summary is sent next to the row under "vehicleNo".
        this.startActivity(
                new Intent(this, LockUnlockMapActivity.class).putExtra("vehicleNo", this.getVehicleName()).putExtra("lockUnlockDetailItem", item));
    }
}
