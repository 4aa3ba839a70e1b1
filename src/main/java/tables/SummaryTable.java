/*
 * A report table of TodaysJobSummaryItem rows. Right after ReportTable is built, the constructor
 * registers a row click handler that hands the tapped row to the listener's openDetail.
 */
package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.TodaysJobSummaryItem;

/** Today's jobs; a tapped row goes to the listener. */
public class SummaryTable extends ReportTable<TodaysJobSummaryItem> {

    public interface Listener {
        void openDetail(TodaysJobSummaryItem item);
    }

    public SummaryTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Listener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        setOnItemClickListener(item -> {
            listener.openDetail(item);
            // ReportTable's handler is a Kotlin function type returning Unit, so this Java lambda
            // returns Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }
}
