package welratec.trakzee.reports.travelsummary;

import com.trackingsrl.plutusfm.R;

import app.report.base.SummaryRowActivity;

/** The travel summary row it is opened with. */
public final class TravelDetailActivity extends SummaryRowActivity {
    public TravelDetailActivity() {
        super("travelSummaryData", R.string.travel_summary, "1228");
    }
}
