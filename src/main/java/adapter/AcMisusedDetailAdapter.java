package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.AcMisusedDetailItem;

/** The card list of the AC misuse detail. */
public class AcMisusedDetailAdapter extends ReportAdapter<AcMisusedDetailItem, RecyclerView.ViewHolder> {
    public AcMisusedDetailAdapter(Context context) {
    }
}
