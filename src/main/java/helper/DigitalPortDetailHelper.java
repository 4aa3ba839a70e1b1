package helper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.ReportAdapter;
import welratec.trakzee.models.DigitalPortDetailItem;

/** The card list of the digital port events. */
public class DigitalPortDetailHelper extends ReportAdapter<DigitalPortDetailItem.Events, RecyclerView.ViewHolder> {
    public DigitalPortDetailHelper(Context context) {
    }
}
