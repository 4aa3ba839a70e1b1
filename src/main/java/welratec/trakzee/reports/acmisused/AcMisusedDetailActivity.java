/*
 * Shows the AC-misused detail report for one vehicle, reached from the summary screen.
 * readIntentData restores the vehicle, the date window and two filter strings from the intent, and
 * loadData passes them all to the view model's fetchAcMisusedDetail. The table and the card
 * adapter both get this activity as their listener, so row taps and map requests come back here.
 * Both open AcMisusedMapActivity with the row and the vehicle, but only a tap checks whether the
 * map is enabled.
 */
package welratec.trakzee.reports.acmisused;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import adapter.AcMisusedDetailAdapter;
import tables.AcMisusedDetailTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import app.report.base.BaseTableActivity;
import table.ReportTable;
import title.TitleItem;

import welratec.trakzee.models.AcMisusedDetailItem;
import welratec.trakzee.models.AcMisusedSummaryItem;
import welratec.trakzee.models.Header;

public final class AcMisusedDetailActivity extends BaseTableActivity<AcMisusedDetailItem>
        implements AcMisusedDetailTable.Listener {

    /**
     * Filter values copied unchanged from the "AcMisusedBasedOn" and "AcMisusedDuration" extras.
     * They stay null when the extras are absent and are passed to the fetch as they are.
     */
    private String basedOn;
    private String duration;

    @NonNull
    @Override
    public String getScreenTitle() {
        return getString(R.string.ac_misused_detail);
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @NonNull
    @Override
    public String getReportCode() {
        return "1363";
    }

    @NonNull
    @Override
    public String getReportId() {
        return "1361";
    }

    @Override
    public String getReportFileTitle() {
        // The file title and the subtitle both come from the vehicle number, which is only set
        // when the summary extra was present.
        return getVehicleNumber();
    }

    @Override
    public String getReportSubtitle() {
        return getVehicleNumber();
    }

    @NonNull
    @Override
    public String getCornerText() {
        return getString(R.string.master_no);
    }

    @NonNull
    @Override
    public ArrayList<TitleItem> createTitleItems(@NonNull List<Header> headers) {
        // Column titles are built from the server-supplied headers by the item type's companion,
        // so the columns follow whatever headers arrive.
        return AcMisusedDetailItem.Companion.getTitleItems(this, headers);
    }

    @NonNull
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Pairs the card shimmer layout with the number 4 for the base class to use while data
        // loads.
        return new Pair<>(R.layout.lay_ac_misused_detail_card_shimmer_item, 4);
    }

    @NonNull
    @Override
    public ReportTable<AcMisusedDetailItem> createTable(@NonNull FixTableLayout fixTableLayout, @NonNull ArrayList<TitleItem> titleItems, @NonNull ArrayList<TitleItem> bottomTextItems, @NonNull String cornerText) {
        // Passing this activity as the listener routes the table's onMapRequested callbacks to
        // this class.
        return new AcMisusedDetailTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public AcMisusedDetailAdapter createAdapter() {
        return new AcMisusedDetailAdapter(this);
    }

    @Override
    public void readIntentData() {
        Intent intent = getIntent();
        // The vehicle and dates are restored only when the summary item exists; otherwise the
        // calendars and date position keep their base-class values. A missing "from" or "to"
        // becomes 0 millis, and a missing "datePosition" becomes 1.
        Serializable serializableExtra = intent.getSerializableExtra("AcMisusedSummaryData");
        if (serializableExtra != null) {
            AcMisusedSummaryItem summaryItem = (AcMisusedSummaryItem) serializableExtra;
            setVehicleId(summaryItem.getVehicleId());
            setVehicleNumber(summaryItem.getVehicleNo());

            getFromCalendar().setTimeInMillis(intent.getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(intent.getLongExtra("to", 0));
            setDatePosition(intent.getIntExtra("datePosition", 1));
        }
        // These are read outside the null check, so the filters are taken even when no summary
        // item was sent.
        basedOn = intent.getStringExtra("AcMisusedBasedOn");
        duration = intent.getStringExtra("AcMisusedDuration");
    }

    @Override
    public void loadData() {
        // Runs the base loading step first, then issues this report's own fetch.
        super.loadData();
        getViewModel().fetchAcMisusedDetail(
                getVehicleId(),
                getFromCalendar(),
                getToCalendar(),
                getDateRange(),
                basedOn,
                duration
        );
    }

    @Override
    public void onItemClick(@Nullable AcMisusedDetailItem item) {
        // A null row is ignored.
        if (item == null) return;
        if (isMapEnabled()) {
            // The map screen receives the row, the vehicle id and number, and the row's latitude
            // and longitude under the keys "from" and "to".
            startActivity(new Intent(this, AcMisusedMapActivity.class)
                    .putExtra("AcMisusedDetailData", item)
                    .putExtra("vehicleId", getVehicleId())
                    .putExtra("vehicleNo", getVehicleNumber())
                    .putExtra("from", item.getLat())
                    .putExtra("to", item.getLng()));
        } else {
            // With the map disabled, the user gets a message instead of navigation.
            showMapDisabledMessage();
        }
    }

    @Override
    public String getEventName() {
        return "ac_misused_detail";
    }

    @Override
    public void onMapRequested(@NonNull AcMisusedDetailItem item) {
        // Unlike onItemClick, this path opens the map without checking isMapEnabled.
        startActivity(new Intent(this, AcMisusedMapActivity.class)
                .putExtra("AcMisusedDetailData", item)
                .putExtra("vehicleId", getVehicleId())
                .putExtra("vehicleNo", getVehicleNumber())
                .putExtra("from", item.getLat())
                .putExtra("to", item.getLng()));
    }

    @Override
    public void onBackPressed() {
        // Back press finishes this screen directly.
        finish();
    }
}
