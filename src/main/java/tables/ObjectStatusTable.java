/*
 * A report table of ObjectStatusItem rows. It only forwards the layout, column titles, bottom-text
 * items and corner text to ReportTable, with no click handling or actions.
 */
package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.ObjectStatusItem;

/** The object status table. */
public class ObjectStatusTable extends ReportTable<ObjectStatusItem> {
    public ObjectStatusTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
}
