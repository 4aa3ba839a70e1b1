/*
 * A ReportAdapter typed to InactiveDetailItem rows with plain RecyclerView holders; it adds only a
 * Context constructor.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.InactiveDetailItem;

public class InactiveAdapter extends ReportAdapter<InactiveDetailItem, RecyclerView.ViewHolder> {
    public InactiveAdapter(Context context) {
    }
}
