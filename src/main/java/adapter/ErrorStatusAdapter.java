package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.SystemLogReportItem;

/** The errors of a system log row, one line each: the error id and its text. */
public class ErrorStatusAdapter extends ReportAdapter<SystemLogReportItem.ErrorStatus, RecyclerView.ViewHolder> {
}
