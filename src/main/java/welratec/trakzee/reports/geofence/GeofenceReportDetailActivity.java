/*
 * Shows each visit that one vehicle made to one geofence within a date range, under a header card
 * naming the geofence. readIntentData fills in the vehicle, dates, geofence id and name from the
 * summary item. It also sets the header card's name, visit count and shape icon, and shows or
 * hides the card based on the report display mode. loadData requests the visits by date range,
 * vehicle, geofence id and filter parameters, and parseItems then numbers the returned rows. A tap
 * opens GeoFenceMapActivity with the row, the vehicle id, the geofence id and the geofence name.
 */
package welratec.trakzee.reports.geofence;

import android.content.Intent;

import app.report.base.BaseTableActivity;

import adapter.GeofenceReportAdapter;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.GeofenceReportDetailItem;
import welratec.trakzee.models.GeofenceSummaryReportItem;
import welratec.trakzee.models.Header;

import util.ViewUtils;

public final class GeofenceReportDetailActivity extends BaseTableActivity<GeofenceReportDetailItem> {
    /**
     * Both this field and geofenceId are taken from the summary item in readIntentData and reused
     * by loadData and onItemClick. Without the extra, the name stays empty and the id stays 0.
     */
    private String geofenceName = "";
    private int geofenceId;

    @Override
    public String getSubtitle() {
        // The subtitle repeats the geofence_detail string that is also used as the title, rather
        // than showing an object name.
        final String string = this.getString(R.string.geofence_detail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.geofence_detail)");
        return string;
    }

    @Override
    public GeofenceReportAdapter createAdapter() {
        return new GeofenceReportAdapter(this);
    }

    @Override
    public void readIntentData() {
        // The header card is visible only when the display mode equals 1. This runs before the
        // extra check, so it applies even when no summary arrived.
        ViewUtils.setVisible(this.getBinding().geofence.getRoot(), this.getReportSettings().getDisplayMode() == 1);
        final Serializable serializableExtra = this.getIntent().getSerializableExtra("geofenceReportData");
        if (serializableExtra != null) {
            GeofenceSummaryReportItem item = (GeofenceSummaryReportItem)serializableExtra;
            this.setObjectName(item.getVehicleNo());
            this.setVehicleId(item.getVehicleId());
            // If the from and to extras are absent, both calendars are set to time 0. A missing
            // date position defaults to 1.
            this.getFromCalendar().setTimeInMillis(this.getIntent().getLongExtra("from", 0L));
            this.getToCalendar().setTimeInMillis(this.getIntent().getLongExtra("to", 0L));
            this.geofenceId = item.getGeofenceId();
            this.setDatePosition(this.getIntent().getIntExtra("datePosition", 1));
            this.geofenceName = item.getGeofenceName();

            this.getBinding().geofence.name.setText(item.getGeofenceName());
            this.getBinding().geofence.totalVisit.setText(item.getTotalVisit());

            // Only Circle, Polygon and Rectangle set an icon; any other type leaves the icon as it
            // was. A null type makes this string switch throw NullPointerException.
            switch (item.getGeofenceType()) {
                case "Circle": {
                    this.getBinding().geofence.typeIcon.setImageResource(R.drawable.ic_circle);
                    break;
                }
                case "Polygon": {
                    this.getBinding().geofence.typeIcon.setImageResource(R.drawable.ic_polygon);
                    break;
                }
                case "Rectangle": {
                    this.getBinding().geofence.typeIcon.setImageResource(R.drawable.ic_rectangle);
                    break;
                }
            }
        }
    }

    // Shimmer placeholder layout and how many placeholder rows to show
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        return new Pair<Integer, Integer>(R.layout.lay_geofence_detail_card_shimmer_item, 4);
    }

    @Override
    public String getCornerText() {
        final String string = this.getString(R.string.master_no);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.master_no)");
        return string;
    }

    @Override
    public String getDetailReportId() {
        return "2318";
    }

    @Override
    public String getReportId() {
        return "2317";
    }

    @Override
    public String getScreenType() {
        // This screen reports the Overview screen type, where the other detail screens in this
        // package return Detail.
        return "Overview";
    }

    @Override
    public String getReportTitle() {
        final String string = this.getString(R.string.geofence_detail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.geofence_detail)");
        return string;
    }

    @Override
    public String getSelectedObjectName() {
        return this.getObjectName();
    }

    @Override
    public ReportTable<GeofenceReportDetailItem> createTable(final FixTableLayout fixTableLayout, final ArrayList<TitleItem> list, final ArrayList<TitleItem> list2, final String s) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(list, "titleItems");
        Intrinsics.checkNotNullParameter(list2, "bottomTextItems");
        Intrinsics.checkNotNullParameter(s, "cornerText");
        return new ReportTable<GeofenceReportDetailItem>(fixTableLayout, list, list2, s);
    }

    @Override
    public ArrayList<GeofenceReportDetailItem> parseItems(final Object o) {
        Intrinsics.checkNotNullParameter(o, "data");
        ArrayList<GeofenceReportDetailItem> arrayList;
        // Any ArrayList is cast to a list of GeofenceReportDetailItem without its elements being
        // checked. Anything that is not an ArrayList goes to the base parser.
        if (o instanceof ArrayList<?>) {
            arrayList = (ArrayList<GeofenceReportDetailItem>)o;
        }
        else {
            arrayList = null;
        }
        if (arrayList != null) {
            final ArrayList<GeofenceReportDetailItem> list = arrayList;
            final Iterable<GeofenceReportDetailItem> iterable = list;
            // Numbering starts at 1 and follows list order. For example, the third row becomes the
            // master_visit text, a space, 3, a space, then that row's driver name. The items are
            // changed in place and the same list is returned.
            int n = 1;
            // Label each row with its running visit number and driver
            for (final GeofenceReportDetailItem geofenceReportDetailItem : iterable) {
                geofenceReportDetailItem.setGeofenceNo(this.getString(R.string.master_visit) + " " + n++ + ' ' + geofenceReportDetailItem.getDriver_name());
            }
            return list;
        }
        return super.parseItems(o);
    }

    @Override
    public ArrayList<TitleItem> getTitleItems(final List<Header> list) {
        Intrinsics.checkNotNullParameter(list, "headers");
        return GeofenceReportDetailItem.Companion.getTitleItems(this, list);
    }

    @Override
    public void loadData() {
        super.loadData();
        // super.loadData runs first. The geofence request then passes from, to, vehicle id,
        // geofence id and filters, in that order.
        this.getPresenter().loadGeofenceDetail(this.getFromCalendar(), this.getToCalendar(), this.getVehicleId(), this.geofenceId, this.getFilterParams());
    }

    @Override
    public void onItemClick(final GeofenceReportDetailItem geofenceReportDetailItem) {
        // The Intent is built on the application context. These extra keys must match the ones
        // GeoFenceMapActivity reads.
        this.startActivity(new Intent(this.getApplicationContext(), GeoFenceMapActivity.class).putExtra("geofenceDetailData", geofenceReportDetailItem).putExtra("vehicle_id", this.getVehicleId()).putExtra("geofence_id", this.geofenceId).putExtra("geofenceName", this.geofenceName));
    }

    @Override
    public String getReportName() {
        return "geofence_history_detail";
    }
}
