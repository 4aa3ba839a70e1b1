package welratec.trakzee.reports.poisummary;

import com.trackingsrl.plutusfm.R;

import app.report.base.SummaryRowActivity;

/** The POI visit summary row it is opened with. */
public final class PoiDetailActivity extends SummaryRowActivity {
    public PoiDetailActivity() {
        super("poiSummaryData", R.string.poi_visits, "2316");
    }
}
