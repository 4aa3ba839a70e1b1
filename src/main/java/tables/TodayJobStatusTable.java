/*
 * A report table of TodayJobStatusDetailItem rows. After ReportTable is built, the constructor
 * registers a row click handler that gives each tapped row to onJobClick.
 */
package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.TodayJobStatusDetailItem;

/** The check points of one job; a tapped row goes to the listener. */
public class TodayJobStatusTable extends ReportTable<TodayJobStatusDetailItem> {

    public interface OnJobClickListener {
        void onJobClick(TodayJobStatusDetailItem item);
    }

    public TodayJobStatusTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, OnJobClickListener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        setOnItemClickListener(item -> {
            listener.onJobClick(item);
            // The Kotlin function type behind the handler returns Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }
}
