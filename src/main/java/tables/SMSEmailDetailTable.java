/*
 * A report table of SMSEmailDetailModel rows that passes the layout, column titles, bottom-text
 * items and corner text unchanged to ReportTable.
 */
package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.SMSEmailDetailModel;

public class SMSEmailDetailTable extends ReportTable<SMSEmailDetailModel> {
    public SMSEmailDetailTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
}
