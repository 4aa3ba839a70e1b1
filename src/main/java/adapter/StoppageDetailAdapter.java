/*
 * A ReportAdapter typed to StoppageDetailItem rows with plain RecyclerView holders; it adds only a
 * Context constructor.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.StoppageDetailItem;

public class StoppageDetailAdapter extends ReportAdapter<StoppageDetailItem, RecyclerView.ViewHolder> {
    public StoppageDetailAdapter(Context context) {
    }
}
