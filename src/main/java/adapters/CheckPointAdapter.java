/*
 * A ReportAdapter typed to TodaysJobDetailItem rows with plain RecyclerView holders; it adds only
 * a Context constructor to what it inherits.
 */
package adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.TodaysJobDetailItem;

/** A round's check points as cards. */
public class CheckPointAdapter extends ReportAdapter<TodaysJobDetailItem, RecyclerView.ViewHolder> {
    public CheckPointAdapter(Context context) {
    }
}
