/*
 * A ReportAdapter typed to the nested Violations rows of EcoDrivingSummaryItem with plain
 * RecyclerView holders; it adds only a Context constructor.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.EcoDrivingSummaryItem;

/** The card list of a driver's violations. */
public class ViolationAdapter extends ReportAdapter<EcoDrivingSummaryItem.EcoDrivingSummary.Violations, RecyclerView.ViewHolder> {
    public ViolationAdapter(Context context) {
    }
}
