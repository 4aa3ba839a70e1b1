/*
 * A ReportAdapter typed to AdasDmsObjectDetailItem rows and plain RecyclerView holders, adding no
 * row behaviour to what it inherits.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.AdasDmsObjectDetailItem;

public class AdasDmsDetailAdapter extends ReportAdapter<AdasDmsObjectDetailItem, RecyclerView.ViewHolder> {
    public AdasDmsDetailAdapter(Context context) {
    }
}
