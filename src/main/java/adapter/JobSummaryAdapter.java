package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.JobSummaryWasteItem;

/** The job summary as cards. */
public class JobSummaryAdapter extends ReportAdapter<JobSummaryWasteItem, RecyclerView.ViewHolder> {
}
