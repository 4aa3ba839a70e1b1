/*
 * A report table of FenceOutsideTravel rows. The constructor hands the layout, column titles,
 * bottom-text items and corner text unchanged to ReportTable and registers no row click handler.
 */
package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.FenceOutsideTravel;

public class FenceOutsideTravelTable extends ReportTable<FenceOutsideTravel> {

    /** The fragment that shows the table; its rows open nothing. */
    public interface TableListener {
    }

    public FenceOutsideTravelTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, TableListener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
}
