/*
 * A ReportAdapter of JobDetailSummaryItem rows with plain RecyclerView view holders. Its
 * constructor takes a Context and relies on the parent's no-argument constructor.
 */
package views;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.JobDetailSummaryItem;

/** A waste job's rounds as cards. */
public class JobWasteAdapter extends ReportAdapter<JobDetailSummaryItem, RecyclerView.ViewHolder> {
    public JobWasteAdapter(Context context) {
    }
}
