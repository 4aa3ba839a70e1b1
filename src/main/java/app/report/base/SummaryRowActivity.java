package app.report.base;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.ReportItem;
import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;

/**
 * A detail screen that shows the summary row it is opened with, under the summary's columns, for
 * the summary's range.
 */
public abstract class SummaryRowActivity extends BaseTableActivity<ReportItem> {
    private final String extraKey;
    private final int titleRes;
    private final String menuId;
    private ReportItem item;

    protected SummaryRowActivity(String extraKey, int titleRes, String menuId) {
        this.extraKey = extraKey;
        this.titleRes = titleRes;
        this.menuId = menuId;
    }

    @Override
    public String getReportKey() {
        return extraKey;
    }

    @Override
    public String getReportTitle() {
        return getString(titleRes);
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getHeaderTitle() {
        return "";
    }

    @Override
    public String getCornerText() {
        return getString(R.string.master_object);
    }

    @Override
    public ReportTable<ReportItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return TitleItem.fromHeaders(headers);
    }

    /** The summary's columns. */
    @Override
    public String getReportType() {
        return "Overview";
    }

    @Override
    public String getReportCode() {
        return menuId;
    }

    @Override
    public String getReportId() {
        return menuId;
    }

    @Override
    public void readIntentExtras() {
        item = (ReportItem) getIntent().getSerializableExtra(extraKey);
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        getReportTable().setItems(Collections.singletonList(item));
        ShimmerHelper.hide(getBinding());
    }
}
