/*
 * A ReportAdapter typed to LoadingUnloadingDetailItem rows with plain RecyclerView holders; it
 * adds only a Context constructor to what it inherits.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.LoadingUnloadingDetailItem;

public class LoadingUnloadingTableAdapter extends ReportAdapter<LoadingUnloadingDetailItem, RecyclerView.ViewHolder> {
    public LoadingUnloadingTableAdapter(Context context) {
    }
}
