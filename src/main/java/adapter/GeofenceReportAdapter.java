/*
 * A ReportAdapter typed to GeofenceReportDetailItem rows with plain RecyclerView holders; it adds
 * only a Context constructor to what it inherits.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.GeofenceReportDetailItem;

/** The card list of the geofence visits. */
public class GeofenceReportAdapter extends ReportAdapter<GeofenceReportDetailItem, RecyclerView.ViewHolder> {
    public GeofenceReportAdapter(Context context) {
    }
}
