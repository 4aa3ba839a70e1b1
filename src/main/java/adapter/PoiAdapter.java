/*
 * A ReportAdapter typed to POISummaryItem rows; everything it does is inherited.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.POISummaryItem;

public class PoiAdapter extends ReportAdapter<POISummaryItem, RecyclerView.ViewHolder> {
}
