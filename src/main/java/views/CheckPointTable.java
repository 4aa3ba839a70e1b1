/*
 * A report table of a round's check points that gives each row one action, labelled by the map
 * string. The chosen row is passed to the listener's openPointDetail.
 */
package views;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.TodaysJobDetailItem;

/** A round's check points; each row's map cell opens the point. */
public class CheckPointTable extends ReportTable<TodaysJobDetailItem> {

    public interface Listener {
        void openPointDetail(TodaysJobDetailItem item);
    }

    /**
     * Kept because onAction needs the listener after the constructor returns.
     */
    private final Listener listener;

    public CheckPointTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Listener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        this.listener = listener;
    }

    @Override
    protected List<Integer> getActions() {
        return Collections.singletonList(R.string.map);
    }

    @Override
    protected void onAction(int action, TodaysJobDetailItem item) {
        // The action id goes unchecked, because getActions offers only the map action.
        listener.openPointDetail(item);
    }
}
