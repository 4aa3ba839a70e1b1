package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.ObjectStatusItem;

/** The object status as cards. */
public class ObjectStatusTableAdapter extends ReportAdapter<ObjectStatusItem, RecyclerView.ViewHolder> {
}
