package welratec.trakzee.reports.analogdata;

import com.trackingsrl.plutusfm.R;

import app.report.base.SummaryRowActivity;

/** The analog data summary row it is opened with. */
public final class AnalogDataDetailActivity extends SummaryRowActivity {
    public AnalogDataDetailActivity() {
        super("AnalogDataSummaryData", R.string.analog_summary, "1397");
    }
}
