/*
 * A ReportAdapter typed to SMSEmailDetailModel rows with plain RecyclerView holders; it adds only
 * a Context constructor.
 */
package adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.SMSEmailDetailModel;

public class SMSEmailDetailAdapter extends ReportAdapter<SMSEmailDetailModel, RecyclerView.ViewHolder> {
    public SMSEmailDetailAdapter(Context context) {
    }
}
