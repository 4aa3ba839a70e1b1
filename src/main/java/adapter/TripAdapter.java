/*
 * A ReportAdapter typed to TripSummaryItem rows; everything it does is inherited.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.TripSummaryItem;

public class TripAdapter extends ReportAdapter<TripSummaryItem, RecyclerView.ViewHolder> {
}
