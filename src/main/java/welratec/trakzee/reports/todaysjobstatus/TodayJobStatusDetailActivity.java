/*
 * Shows the check point status detail for one job as a table and opens a map screen for a tapped
 * job row. readIntentExtras accepts any of three summary item types from the intent and takes an
 * item id and a display name from it. loadData then requests the detail rows by that item id
 * alone, with no date range. Row taps from the base class and job clicks from the table both end
 * in onJobClick.
 */
package welratec.trakzee.reports.todaysjobstatus;

import android.content.Intent;

import app.playback.ReportAdapter;
import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import model.ReportItem;

import tables.TodayJobStatusTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;


import welratec.trakzee.models.DriverJobDetailItem;
import welratec.trakzee.models.ObjectJobDetailItem;
import welratec.trakzee.models.TodayJobStatusDetailItem;
import welratec.trakzee.models.TodaysJobSummaryItem;

public final class TodayJobStatusDetailActivity extends BaseTableActivity implements TodayJobStatusTable.OnJobClickListener {
    @Override
    public String getReportTitle() {
        return getString(R.string.check_points_status);
    }

    @Override
    public String getSubtitle() {
        // Title and subtitle share the same string; the vehicle or job name appears only as the
        // header title.
        return getString(R.string.check_points_status);
    }

    @Override
    public String getHeaderTitle() {
        return getVehicleNo();
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        return TodayJobStatusDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    @Override
    public String getReportKey() {
        return "today's_job_detail";
    }

    public void onItemClick(TodayJobStatusDetailItem item) {
        if (item != null) {
            // A null item is ignored here, since onJobClick's null check would otherwise throw.
            onJobClick(item);
        }
    }

    @Override
    public void onItemClick(ReportItem item) {
        // The cast throws ClassCastException for items of any other report type; a null passes
        // through to the check above.
        onItemClick((TodayJobStatusDetailItem) item);
    }

    @Override
    public String getCornerText() {
        return getString(R.string.check_points);
    }

    public TodayJobStatusTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        // Passes this activity as the table's job click listener.
        return new TodayJobStatusTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public String getReportCode() {
        return "2956";
    }

    @Override
    public String getReportId() {
        return "2971";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public void loadData() {
        // The item id is the PId set in readIntentExtras; if no accepted extra was found it is
        // whatever the base class holds.
        getPresenter().loadTodayJobDetail(getItemId());
    }

    @Override
    public void readIntentExtras() {
        if (getIntent().getSerializableExtra("overviewScreenIntentData") != null) {
            String vehicleName = "";
            Serializable serializableExtra = getIntent().getSerializableExtra("overviewScreenIntentData");
            // A summary item supplies its vehicle name, while the two job detail types supply
            // their job name instead.
            if (serializableExtra instanceof TodaysJobSummaryItem) {
                TodaysJobSummaryItem item = (TodaysJobSummaryItem) serializableExtra;
                vehicleName = item.getVehicle();
                setItemId(item.getPId());
            } else if (serializableExtra instanceof ObjectJobDetailItem) {
                ObjectJobDetailItem item = (ObjectJobDetailItem) serializableExtra;
                vehicleName = item.getJobName();
                setItemId(item.getPId());
            } else if (serializableExtra instanceof DriverJobDetailItem) {
                DriverJobDetailItem item = (DriverJobDetailItem) serializableExtra;
                vehicleName = item.getJobName();
                setItemId(item.getPId());
            } else {
                // Any other type leaves both the item id and the displayed name untouched.
                return;
            }

            setVehicleNo(vehicleName);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        return new Pair<>(R.layout.lay_stoppage_detail_card_shimmer_item, 4);
    }

    @Override
    public void onJobClick(TodayJobStatusDetailItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // "vehicleId" is whatever the base class holds, because readIntentExtras never sets it.
        startActivity(new Intent(this, TodayStatusMapActivity.class).putExtra("todayJobDetailData", item).putExtra("vehicleId", getVehicleId()).putExtra("vehicleNo", getVehicleNo()));
    }
}
