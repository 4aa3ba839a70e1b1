/*
 * Shows one geofence visit on a map. onCreate reads the visit row from the intent, titles the
 * screen with the geofence name passed beside it, turns on the back button, and shows the visit's
 * date and exit time as the subtitle. showItemOnMap then centres on the row's position and marks
 * it with the geofence number.
 */
package welratec.trakzee.reports.geofence;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.GeofenceReportDetailItem;

/** Where a vehicle entered a geofence on one visit. */
public final class GeoFenceMapActivity extends BaseMapActivity<MapDetailBinding> {
    private GeofenceReportDetailItem item;

    public GeoFenceMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (GeofenceReportDetailItem) getIntent().getSerializableExtra("geofenceDetailData");
        setTitle(getIntent().getStringExtra("geofenceName"));
        enableBackButton();
        setToolbarSubtitle(item.getDate() + " - " + item.getExitTime());
    }

    @Override
    public int getMapContainerId() {
        return R.id.mapContainer;
    }

    @Override
    public void showItemOnMap() {
        moveCamera(item.getLat(), item.getLng());
        getMap().addPoint("Marker", new LatLng(item.getLat(), item.getLng()), item.getGeofenceNo());
    }
}
