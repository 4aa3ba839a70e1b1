/*
 * A ReportAdapter typed to LockUnlockDetailItem rows with plain RecyclerView holders; it adds only
 * a Context constructor to what it inherits.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.LockUnlockDetailItem;

public class LockUnlockTableAdapter extends ReportAdapter<LockUnlockDetailItem, RecyclerView.ViewHolder> {
    public LockUnlockTableAdapter(Context context) {
    }
}
