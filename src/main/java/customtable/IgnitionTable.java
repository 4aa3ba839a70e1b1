/*
 * Shows ignition intervals in a report table and hands each tapped row's item to a listener the
 * caller supplies, adapting that Java listener to the table's Kotlin-style click callback.
 */
package customtable;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import kotlin.Unit;
import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.IgnitionDetailItem;

/** The ignition intervals; a tapped row goes to the listener. */
public class IgnitionTable extends ReportTable<IgnitionDetailItem> {

    public interface OnItemClickListener {
        void onItemClick(IgnitionDetailItem item);
    }

    public IgnitionTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, OnItemClickListener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        // The callback is a Kotlin function type, so after forwarding the item the lambda must
        // return Unit.INSTANCE.
        setOnItemClickListener(item -> {
            listener.onItemClick(item);
            return Unit.INSTANCE;
        });
    }
}
