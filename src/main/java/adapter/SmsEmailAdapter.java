/*
 * A ReportAdapter typed to SMSEmailSummayModel rows and plain holders; all its behaviour is
 * inherited.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.SMSEmailSummayModel;

public class SmsEmailAdapter extends ReportAdapter<SMSEmailSummayModel, RecyclerView.ViewHolder> {
}
