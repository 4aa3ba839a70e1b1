/*
 * A ReportAdapter for DriverAlertDetailModel rows that uses RecyclerView's base view holder type.
 */
package helper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.DriverAlertDetailModel;

public class DriverAlertDetailHelper extends ReportAdapter<DriverAlertDetailModel, RecyclerView.ViewHolder> {
    public DriverAlertDetailHelper(Context context) {
    }
}
