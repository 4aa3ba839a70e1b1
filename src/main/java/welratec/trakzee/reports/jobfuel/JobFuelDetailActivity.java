/*
 * Shows the fuel detail table for one job chosen on the job fuel summary screen. readIntentExtras
 * copies the pid and job name from the serialized JobFuelSummaryItem extra into the selected id
 * and name, which the header title and subtitle return. It then installs a cell customizer on the
 * report table that recolours cell text. Columns come from the headers via JobFuelDetailItem, and
 * the table is a JobFuelTable with this activity as listener. loadData runs the base load before
 * requesting the job fuel detail with getRequestParams.
 */
package welratec.trakzee.reports.jobfuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import table.ReportTable;

import tables.JobFuelTable;

import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.JobFuelDetailItem;
import welratec.trakzee.models.JobFuelSummaryItem;

public final class JobFuelDetailActivity extends BaseTableActivity<JobFuelDetailItem> implements JobFuelTable.Listener {
    @Override
    public String getScreenType() {
        return "Detail";
    }

    @Override
    public String getHeaderTitle() {
        return getSelectedName();
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        return JobFuelDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportTable<JobFuelDetailItem> createTableAdapter(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new JobFuelTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public Void getAdapter() {
        return null;
    }

    @Override
    public void onItemClicked(JobFuelDetailItem item) {
    }

    @Override
    public String getReportCode() {
        return "3307";
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayoutItem() {
        return new Pair<>(R.layout.lay_stoppage_detail_card_shimmer_item, 4);
    }

    @Override
    public String getReportId() {
        return "3308";
    }

    @Override
    public String getReportKey() {
        return "job_fuel_detail";
    }

    @Override
    public String getReportTitle() {
        String string = getString(R.string.job_fuel_detail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.job_fuel_detail)");
        return string;
    }

    @Override
    public String getSubtitle() {
        return getSelectedName();
    }

    @Override
    public String getStatusLabel() {
        String string = getString(R.string.status);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.status)");
        return string;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void readIntentExtras() {
        Serializable serializableExtra = getIntent().getSerializableExtra("jobFuelSummaryData");
        if (serializableExtra != null) {
            JobFuelSummaryItem item = (JobFuelSummaryItem) serializableExtra;
            setSelectedId(item.getPid());
            setSelectedName(item.getJobName());
        }
        // The customizer is attached only if the report table already exists when the extras are
        // read; if getReportTable returns null at this point, nothing is set on it.
        ReportTable<JobFuelDetailItem> reportTable = getReportTable();
        if (reportTable != null) {
            // Shows the table text in the theme font colour
            final class TextColorSetter extends Lambda<Unit> implements Function4<Integer, TextView, ImageView, View, Unit> {
                TextColorSetter() {
                    super(4);
                }

                @Override
                public Unit invoke(Integer index, TextView textView, ImageView imageView, View layout) {
                    // Only the text view is used, yet the image view and layout are still checked
                    // non-null, so a null for either throws, while the index may be null.
                    Intrinsics.checkNotNullParameter(textView, "textView");
                    Intrinsics.checkNotNullParameter(imageView, "<anonymous parameter 2>");
                    Intrinsics.checkNotNullParameter(layout, "<anonymous parameter 3>");
                    // The colour is resolved from the activity on every invocation, so each
                    // customized cell gets the colorThemeFont resource.
                    textView.setTextColor(ContextCompat.getColor(JobFuelDetailActivity.this, R.color.colorThemeFont));
                    return Unit.INSTANCE;
                }
            }
            reportTable.setCellCustomizer(new TextColorSetter());
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        getViewModel().loadJobFuelDetail(getRequestParams());
    }
}
