/*
 * A report table of TemperatureDailyDetailItem rows. Its constructor builds the ReportTable, then
 * registers a click handler that passes each tapped row to onDetailClick.
 */
package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.TemperatureDailyDetailItem;

/** The daily temperature rows of one sensor; a tapped row goes to the listener. */
public class TemperatureDailyDetailTable extends ReportTable<TemperatureDailyDetailItem> {

    public interface OnDetailClickListener {
        void onDetailClick(TemperatureDailyDetailItem item);
    }

    public TemperatureDailyDetailTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, OnDetailClickListener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        setOnItemClickListener(item -> {
            listener.onDetailClick(item);
            // Returning Unit.INSTANCE satisfies the Unit-returning Kotlin function type that the
            // handler expects from Java.
            return kotlin.Unit.INSTANCE;
        });
    }
}
