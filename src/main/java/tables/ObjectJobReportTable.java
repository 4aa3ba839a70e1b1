/*
 * A report table of ObjectJobDetailItem rows. Once ReportTable is built, the constructor registers
 * a row click handler, so each tapped row reaches the screen through ItemClickListener.
 */
package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import model.ReportItem;
import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.ObjectJobDetailItem;

/** The jobs of one object; a tapped row goes to the listener. */
public class ObjectJobReportTable extends ReportTable<ObjectJobDetailItem> {

    public interface ItemClickListener {
        void onItemClick(ReportItem item);
    }

    public ObjectJobReportTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, ItemClickListener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        setOnItemClickListener(item -> {
            listener.onItemClick(item);
            // The handler is a Kotlin function type returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }
}
