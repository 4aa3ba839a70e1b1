/*
 * A ReportAdapter typed to DriverAlertSummaryModel rows and plain RecyclerView holders, with no
 * members of its own.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.DriverAlertSummaryModel;

public class DriverAlertAdapter extends ReportAdapter<DriverAlertSummaryModel, RecyclerView.ViewHolder> {
}
