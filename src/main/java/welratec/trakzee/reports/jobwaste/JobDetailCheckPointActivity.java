/*
 * Lists the check points of one job entity, opened from the job waste detail screen with that
 * entity's summary row, a job label and a date position. readIntentExtras stores the entity id and
 * the label in fields, and the label serves as header title, report title and subtitle. loadData
 * asks the view model for the check point status of that entity id. Rows are shown both in a
 * CheckPointTable, which calls back here as listener, and through a CheckPointAdapter. A tapped
 * point opens either a map screen or a geofence screen, passing the row item along.
 */
package welratec.trakzee.reports.jobwaste;

import android.content.Intent;

import adapters.CheckPointAdapter;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.JobDetailSummaryItem;
import welratec.trakzee.models.TodaysJobDetailItem;

import views.CheckPointTable;

public final class JobDetailCheckPointActivity extends BaseTableActivity<TodaysJobDetailItem> implements CheckPointTable.Listener {
    /**
     * Without the "jobDetail2Item" extra this stays empty, and the status load is then asked for
     * an empty entity id.
     */
    private String selectedEntityId = "";
    private String jobInfo = "";

    @Override
    public String getScreenType() {
        return "Detail";
    }

    @Override
    public String getHeaderTitle() {
        return this.jobInfo;
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        return TodaysJobDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportTable<TodaysJobDetailItem> createTableAdapter(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new CheckPointTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public CheckPointAdapter getAdapter() {
        // Each call builds a new CheckPointAdapter bound to this activity.
        return new CheckPointAdapter(this);
    }

    // POI points open on the map, other points as a geofence
    @Override
    public void onItemClicked(TodaysJobDetailItem item) {
        Intent intent;
        // Only the exact string "poi" goes to the map; a null item, a null type or "POI" takes the
        // geofence branch, and with a null item the extra carries null.
        String pointType = item != null ? item.getPointType() : null;
        String extraKey = "jobDetail3Item";
        if (Intrinsics.areEqual(pointType, "poi")) {
            intent = new Intent(this, JobDetailMapActivity.class);
        } else {
            intent = new Intent(this, ShowGeofenceActivity.class).putExtra("reportTag", "jobDetail3Item");
            extraKey = "showGeofence";
        }
        startActivity(intent.putExtra(extraKey, item));
    }

    @Override
    public void openPointDetail(TodaysJobDetailItem item) {
        Intent intent;
        String pointType = item != null ? item.getPointType() : null;
        String extraKey = "jobDetail3Item";
        if (Intrinsics.areEqual(pointType, "poi")) {
            intent = new Intent(this, JobDetailMapActivity.class);
        } else {
            intent = new Intent(this, ShowGeofenceActivity.class).putExtra("reportTag", "jobDetail3Item");
            extraKey = "showGeofence";
        }
        startActivity(intent.putExtra(extraKey, item));
    }

    @Override
    public String getReportCode() {
        return "3263";
    }

    @Override
    public String getReportId() {
        return "3325";
    }

    @Override
    public String getReportKey() {
        return "check_point_status";
    }

    @Override
    public String getReportTitle() {
        return this.jobInfo;
    }

    @Override
    public String getSubtitle() {
        return this.jobInfo;
    }

    @Override
    public String getStatusLabel() {
        String string = getString(R.string.check_points);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.check_points)");
        return string;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void readIntentExtras() {
        Serializable serializableExtra = getIntent().getSerializableExtra("jobDetail2Item");
        if (serializableExtra != null) {
            this.selectedEntityId = ((JobDetailSummaryItem) serializableExtra).getEntityId();
        }
        // getStringExtra gives null when "jobInfo" is absent, and String.valueOf then yields the
        // text "null", which becomes the title and subtitle.
        this.jobInfo = String.valueOf(getIntent().getStringExtra("jobInfo"));
        // The date position defaults to 1 when no "datePosition" extra was passed.
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        super.loadData();
        // The status request takes only the entity id, not getRequestParams.
        getViewModel().loadCheckPointStatus(this.selectedEntityId);
    }
}
