package welratec.trakzee.reports.overspeed;

import com.trackingsrl.plutusfm.R;

import app.report.base.SummaryRowActivity;

/** The overspeed summary row it is opened with, and the speed limit it was loaded with. */
public final class OverSpeedDetailActivity extends SummaryRowActivity {
    public OverSpeedDetailActivity() {
        super("overspeedSummaryData", R.string.overspeed_summary, "2655");
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.speed_limit) + " " + getIntent().getStringExtra("speedLimitValue");
    }
}
