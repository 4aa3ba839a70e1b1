package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.ObjectEfficiencyDetailItem;

/** The card list of the object efficiency detail. */
public class ObjectEfficiencyAdapter extends ReportAdapter<ObjectEfficiencyDetailItem, RecyclerView.ViewHolder> {
    public ObjectEfficiencyAdapter(Context context) {
    }
}
