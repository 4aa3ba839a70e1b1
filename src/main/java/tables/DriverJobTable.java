package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.DriverJobDetailItem;

/** A driver's jobs; a tapped row reaches the listener (the screen) through the screen's row click. */
public class DriverJobTable extends ReportTable<DriverJobDetailItem> {

    public interface Listener {
        void onItemClick(DriverJobDetailItem item);
    }

    public DriverJobTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Listener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
}
