/*
 * A ReportAdapter typed to VehicleTireAllocationTireSummaryModel rows with plain RecyclerView
 * holders; it declares no members.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.VehicleTireAllocationTireSummaryModel;

public class PlaceholderView extends ReportAdapter<VehicleTireAllocationTireSummaryModel, RecyclerView.ViewHolder> {
}
