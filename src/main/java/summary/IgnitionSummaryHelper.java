package summary;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.IgnitionSummaryItem;

/** The ignition summary's card list. */
public class IgnitionSummaryHelper extends ReportAdapter<IgnitionSummaryItem, RecyclerView.ViewHolder> {
}
