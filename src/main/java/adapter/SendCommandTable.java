/*
 * A ReportTable of SendCommandSummaryItem rows; its one constructor passes the table layout, title
 * items, bottom text items and corner text unchanged to ReportTable, which does the rest.
 */
package adapter;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.SendCommandSummaryItem;

public class SendCommandTable extends ReportTable<SendCommandSummaryItem> {
    public SendCommandTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
}
