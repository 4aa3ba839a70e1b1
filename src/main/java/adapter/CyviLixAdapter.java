/*
 * A ReportAdapter typed to CyviLixItem rows with plain RecyclerView holders; it adds only a
 * Context constructor to what it inherits.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.CyviLixItem;

/** The e-lock status summary as cards. */
public class CyviLixAdapter extends ReportAdapter<CyviLixItem, RecyclerView.ViewHolder> {
    public CyviLixAdapter(Context context) {
    }
}
