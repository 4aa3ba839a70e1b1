/*
 * A report table of reminders that gives every row one action, labelled with the acknowledge
 * string. When that action is chosen, the table passes the row to the listener, and it shows no
 * bottom-text items.
 */
package tables;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.ReminderStatusReportItem;

/** The reminders, each with an action cell that hands its row to the listener to acknowledge. */
public class ReminderStatusTable extends ReportTable<ReminderStatusReportItem> {

    public interface ReminderStatusTableListener {
        void onReminderClick(ReminderStatusReportItem item);
    }

    private final ReminderStatusTableListener listener;

    public ReminderStatusTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, String cornerText,
            ReminderStatusTableListener listener) {
        // This always passes a new empty list as the bottom-text items, because this constructor
        // takes none.
        super(fixTableLayout, titleItems, new ArrayList<>(), cornerText);
        this.listener = listener;
    }

    @Override
    protected List<Integer> getActions() {
        return Collections.singletonList(R.string.acknowledge);
    }

    @Override
    protected void onAction(int action, ReminderStatusReportItem item) {
        // The action id goes unchecked, because getActions lists only the acknowledge action.
        listener.onReminderClick(item);
    }
}
