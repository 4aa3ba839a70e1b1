/*
 * A ReportAdapter typed to IdleDetailItem rows with plain RecyclerView holders; it adds only a
 * Context constructor.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.IdleDetailItem;

public class IdleAdapter extends ReportAdapter<IdleDetailItem, RecyclerView.ViewHolder> {
    public IdleAdapter(Context context) {
    }
}
