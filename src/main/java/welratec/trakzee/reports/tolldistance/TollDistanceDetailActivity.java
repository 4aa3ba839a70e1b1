package welratec.trakzee.reports.tolldistance;

import com.trackingsrl.plutusfm.R;

import app.report.base.SummaryRowActivity;

/** The toll distance summary row it is opened with. */
public final class TollDistanceDetailActivity extends SummaryRowActivity {
    public TollDistanceDetailActivity() {
        super("tollSummaryData", R.string.toll_distance_summary, "3465");
    }
}
