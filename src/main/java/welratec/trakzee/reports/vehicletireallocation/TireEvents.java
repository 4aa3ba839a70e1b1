package welratec.trakzee.reports.vehicletireallocation;

import com.trackingsrl.plutusfm.R;

import app.report.base.SummaryRowActivity;

/** The vehicle's tire summary row it is opened with. */
public final class TireEvents extends SummaryRowActivity {
    public TireEvents() {
        super("dataItem", R.string.vehicle_tire, "2927");
    }
}
