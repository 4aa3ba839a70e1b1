/*
 * Reads the daily temperature row in onCreate and serves the two BaseMapActivity hooks.
 * getMapContainerId names the map's layout slot. showItemOnMap centres the camera on the row's
 * position and adds a marker there, passing the row's location text.
 */
package welratec.trakzee.reports.temperaturedaily;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.TemperatureDailyDetailItem;

/** Where the vehicle was over the row's period, with the period's lowest and highest temperature. */
public final class TemperatureDetailMapActivity extends BaseMapActivity<MapDetailBinding> {
    private TemperatureDailyDetailItem item;

    public TemperatureDetailMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one the caller used; otherwise this is null and the subtitle call
        // below throws.
        item = (TemperatureDailyDetailItem) getIntent().getSerializableExtra("temperatureDailyDetialData");
        setTitle(getIntent().getStringExtra("vehicleNo"));
        // The subtitle is the date, two spaces, then the lowest and highest temperature joined by
        // a dash, for example "<date>  2.5 - 7.0".
        getSupportActionBar().setSubtitle(item.getDate() + "  " + item.getMinTemperature() + " - " + item.getMaxTemperature());
    }

    @Override
    public int getMapContainerId() {
        return R.id.mapContainer;
    }

    @Override
    public void showItemOnMap() {
        moveCamera(item.getLat(), item.getLng());
        getMap().addPoint("Marker", new LatLng(item.getLat(), item.getLng()), item.getLocation());
    }
}
