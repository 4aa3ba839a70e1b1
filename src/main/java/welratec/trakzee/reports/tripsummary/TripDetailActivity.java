package welratec.trakzee.reports.tripsummary;

import com.trackingsrl.plutusfm.R;

import app.report.base.SummaryRowActivity;

/** The trip summary row it is opened with. */
public final class TripDetailActivity extends SummaryRowActivity {
    public TripDetailActivity() {
        super("tripSummaryData", R.string.trip_summary, "1374");
    }
}
