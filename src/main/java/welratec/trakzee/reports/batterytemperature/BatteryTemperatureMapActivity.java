/*
 * Shows one battery temperature row on a map. onCreate reads the row from the intent, puts the
 * vehicle number passed beside it in the title, and puts the reading's date and temperature in the
 * subtitle. showItemOnMap reads that same row, so it depends on onCreate having run; it centres
 * the camera on the row's position and drops a marker labelled with its location.
 */
package welratec.trakzee.reports.batterytemperature;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.BatteryTemperatureDetailItem;

/** Where the vehicle was when the battery temperature reading of the row was taken. */
public final class BatteryTemperatureMapActivity extends BaseMapActivity<MapDetailBinding> {
    private BatteryTemperatureDetailItem item;

    public BatteryTemperatureMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (BatteryTemperatureDetailItem) getIntent().getSerializableExtra("BatteryDetailData");
        setTitle(getIntent().getStringExtra("vehicleNo"));
        // A temperature of 41 shows as the date, two spaces, then "41 °C".
        getSupportActionBar().setSubtitle(item.getDate() + "  " + item.getTemperature() + " °C");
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
