/*
 * A ReportAdapter typed to the nested EcoDrivingDetail rows of EcoDrivingDetailItem with plain
 * RecyclerView holders; it adds only a Context constructor.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.EcoDrivingDetailItem;

/** The card list of the eco-driving detail. */
public class EcoDrivingDetailAdapter extends ReportAdapter<EcoDrivingDetailItem.EcoDrivingDetail, RecyclerView.ViewHolder> {
    public EcoDrivingDetailAdapter(Context context) {
    }
}
