/*
 * Sets up the generic table report screen for immobilize detail. It reads an item id and a vehicle
 * number from the summary row in the launching intent and fetches the report by that id alone.
 * Column titles are built from the item model's header mapping, and the corner header is an action
 * label. If a table already exists when the extras are read, every cell is coloured with the theme
 * font colour.
 */
package welratec.trakzee.reports.immobilize;

import androidx.core.content.ContextCompat;

import app.playback.ReportAdapter;
import app.report.base.BaseTableActivity;

import table.ReportTable;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import title.TitleItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.ImmobilizeDetailItem;
import welratec.trakzee.models.ImmobilizeItem;

public final class ImmobilizeDetailActivity extends BaseTableActivity<ImmobilizeDetailItem> {

    @Override
    public String getReportId() {
        return "2395";
    }

    @Override
    public String getReportKey() {
        return "immobilize_details";
    }

    @Override
    public String getReportCode() {
        return "2394";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.immobilize_detail);
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.immobilize_detail);
    }

    @Override
    public String getHeaderTitle() {
        return getVehicleNo();
    }

    @Override
    public void readIntentExtras() {
        Serializable serializableExtra = getIntent().getSerializableExtra("immobilizeSummaryData");
        if (serializableExtra != null) {
            ImmobilizeItem immobilizeItem = (ImmobilizeItem) serializableExtra;
            // The item id is the only value the fetch uses; the calendars and date position set below do
            // not affect it.
            setItemId(immobilizeItem.getPId());
            setVehicleNo(immobilizeItem.getVehicleNo());
            // The defaults are the same as in the other detail screens: a missing from or to extra
            // gives the epoch, and a missing date position gives 1.
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }

        // The colour provider is installed only if the table already exists at this point; a table
        // created later does not get one from this method.
        ReportTable<ImmobilizeDetailItem> reportTable = getReportTable();
        if (reportTable != null) {
            // Every cell text is drawn in the theme font colour
            reportTable.setTextColorProvider((index, textView, imageView, view) -> {
                // The index, image and container arguments are ignored. The lambda returns
                // Unit.INSTANCE because the provider is a Kotlin function type that expects a Unit
                // result.
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorThemeFont));
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return ImmobilizeDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportTable<ImmobilizeDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public String getCornerText() {
        return getString(R.string.action);
    }

    @Override
    public void loadData() {
        // Without the summary extra, the item id keeps its base-class starting value and that is what gets
        // fetched.
        getPresenter().fetchImmobilizeReport(getItemId());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void openMap(ImmobilizeDetailItem item) {

    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        // Reuses the shimmer layout and count from the ignition detail screen.
        return new Pair<>(R.layout.lay_ignition_detail_card_shimmer_item, 4);
    }

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }
}
