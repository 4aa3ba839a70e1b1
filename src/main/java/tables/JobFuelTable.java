package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.JobFuelDetailItem;

/** The table of a job's fuel by vehicle; its screen is the listener of its rows. */
public class JobFuelTable extends ReportTable<JobFuelDetailItem> {

    public interface Listener {
        void onItemClicked(JobFuelDetailItem item);
    }

    public JobFuelTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Listener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
}
