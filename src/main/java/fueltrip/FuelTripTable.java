/*
 * Gives each row of the fuel trip summary table a single playback action and sends the row to the
 * listener when that action is chosen. The table, titles and corner text go to ReportTable.
 */
package fueltrip;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.FuelTripSummaryItem;

/** The fuel trip cost summary, with a playback action on each row. */
public class FuelTripTable extends ReportTable<FuelTripSummaryItem> {

    public interface FilterListener {
        void openPlayback(FuelTripSummaryItem item);
    }

    private final FilterListener listener;

    public FuelTripTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, FilterListener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        this.listener = listener;
    }

    @Override
    protected List<Integer> getActions() {
        return Collections.singletonList(R.string.playback);
    }

    @Override
    protected void onAction(int action, FuelTripSummaryItem item) {
        // The action id is not checked because getActions offers only the playback action.
        listener.openPlayback(item);
    }
}
