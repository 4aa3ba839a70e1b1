/*
 * Adds one map action to the battery temperature report table and routes it to the caller.
 * getActions lists a single string resource. onAction passes the row to the callback without
 * checking the action id, so any action that reaches it opens the map.
 */
package detail;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.BatteryTemperatureDetailItem;

/** The battery temperature readings, with a map action on each row. */
public class DetailTable extends ReportTable<BatteryTemperatureDetailItem> {

    public interface Callback {
        void openMap(BatteryTemperatureDetailItem item);
    }

    /**
     * Supplied by the screen that owns the table and held in a final field for the table's
     * lifetime.
     */
    private final Callback callback;

    public DetailTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Callback callback) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
        this.callback = callback;
    }

    @Override
    protected List<Integer> getActions() {
        return Collections.singletonList(R.string.map);
    }

    @Override
    protected void onAction(int action, BatteryTemperatureDetailItem item) {
        callback.openMap(item);
    }
}
