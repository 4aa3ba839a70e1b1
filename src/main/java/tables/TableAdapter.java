/*
 * A report table of CyviLixItem rows. The constructor only forwards the layout, column titles,
 * bottom-text items and corner text to ReportTable.
 */
package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.CyviLixItem;

/** The e-lock status summary's table. */
public class TableAdapter extends ReportTable<CyviLixItem> {
    public TableAdapter(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
}
