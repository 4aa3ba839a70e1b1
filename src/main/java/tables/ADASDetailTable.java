/*
 * Shows ADAS events in a report table with a map action after each row's data columns, which
 * passes the row to the screen's listener.
 */
package tables;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.ADASDetailModel;

/** The ADAS events, with a map action on each row. */
public class ADASDetailTable extends ReportTable<ADASDetailModel.AdasEventDetail> {

    public interface Listener {
        void onMapRequested(ADASDetailModel.AdasEventDetail item);
    }

    private final Listener listener;

    public ADASDetailTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Listener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        // The superclass constructor has already shown the table before this line, so getActions
        // must not rely on fields; the listener is needed only once a row's action is tapped.
        this.listener = listener;
    }

    @Override
    protected List<Integer> getActions() {
        return Collections.singletonList(R.string.map);
    }

    @Override
    protected void onAction(int action, ADASDetailModel.AdasEventDetail item) {
        listener.onMapRequested(item);
    }
}
