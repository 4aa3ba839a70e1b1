package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.FuelEconomySummaryItem;

/** The fuel economy summary as cards. */
public class SummaryAdapter extends ReportAdapter<FuelEconomySummaryItem, RecyclerView.ViewHolder> {
}
