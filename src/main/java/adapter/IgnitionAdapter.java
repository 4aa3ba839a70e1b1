/*
 * A ReportAdapter typed to IgnitionDetailItem rows with plain RecyclerView holders; it adds only a
 * Context constructor.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.IgnitionDetailItem;

public class IgnitionAdapter extends ReportAdapter<IgnitionDetailItem, RecyclerView.ViewHolder> {
    public IgnitionAdapter(Context context) {
    }
}
