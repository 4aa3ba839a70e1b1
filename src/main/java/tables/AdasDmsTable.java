/*
 * Shows ADAS/DMS events in a report table with play, download and details columns after the data;
 * each tap goes to the listener as a video action or a detail request.
 */
package tables;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.AdasDmsObjectDetailItem;

/** The ADAS/DMS events, with play, download and detail actions on each row. */
public class AdasDmsTable extends ReportTable<AdasDmsObjectDetailItem> {

    public interface Listener {
        void onVideoAction(AdasDmsObjectDetailItem item, String action);

        void onDetailRequested(AdasDmsObjectDetailItem item);
    }

    private final Listener listener;

    public AdasDmsTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Listener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        this.listener = listener;
    }

    @Override
    protected List<Integer> getActions() {
        // The list order sets the action index: play 0, download 1, details 2.
        return Arrays.asList(R.string.play, R.string.download, R.string.details);
    }

    @Override
    protected void onAction(int action, AdasDmsObjectDetailItem item) {
        // A tap in the second action column gives index 1, so onVideoAction gets "download"; any
        // index other than 1 or 2 means play.
        if (action == 2) {
            listener.onDetailRequested(item);
        } else {
            listener.onVideoAction(item, action == 1 ? "download" : "play");
        }
    }
}
