package tables;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.JobSummaryDetailItem;

/** The table of a job's check points; its screen is the listener of its rows. */
public class JobTable extends ReportTable<JobSummaryDetailItem> {

    public interface Listener {
        void onItemClicked(JobSummaryDetailItem item);
    }

    public JobTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText, Listener listener) {
        super(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }
}
