/*
 * Shows battery temperature summaries in a report table with a chart action column; tapping it
 * passes the row to the listener to open its chart.
 */
package tables;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.BatteryTemperatureSummaryItem;

/** The battery temperature summary, with a chart action on each row. */
public class BatteryTemperatureTable extends ReportTable<BatteryTemperatureSummaryItem> {

    public interface TableListener {
        void openChart(BatteryTemperatureSummaryItem item);
    }

    private final TableListener listener;

    public BatteryTemperatureTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, TableListener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        // Assigned after the superclass constructor has already shown the table, so the listener
        // is not read while drawing, only when an action is tapped.
        this.listener = listener;
    }

    @Override
    protected List<Integer> getActions() {
        return Collections.singletonList(R.string.chart);
    }

    /**
     * There is only one action, so its index is ignored.
     */
    @Override
    protected void onAction(int action, BatteryTemperatureSummaryItem item) {
        listener.openChart(item);
    }
}
