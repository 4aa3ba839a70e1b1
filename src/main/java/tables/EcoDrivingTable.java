/*
 * Lists eco-driving events in a report table with a map action column after the data; a tap on it
 * sends the row to the listener.
 */
package tables;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.EcoDrivingDetailItem;

/** The eco-driving events, with a map action on each row. */
public class EcoDrivingTable extends ReportTable<EcoDrivingDetailItem.EcoDrivingDetail> {

    public interface Listener {
        void onMapClick(EcoDrivingDetailItem.EcoDrivingDetail item);
    }

    private final Listener listener;

    public EcoDrivingTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Listener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        this.listener = listener;
    }

    @Override
    protected List<Integer> getActions() {
        // The title is a string resource, which the table turns into text when it draws the
        // columns.
        return Collections.singletonList(R.string.map);
    }

    /**
     * The action index goes unchecked; the single map column is index 0.
     */
    @Override
    protected void onAction(int action, EcoDrivingDetailItem.EcoDrivingDetail item) {
        listener.onMapClick(item);
    }
}
