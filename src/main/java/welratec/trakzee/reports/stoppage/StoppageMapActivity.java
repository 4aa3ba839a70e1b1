/*
 * Reads the stoppage row in onCreate and serves the two BaseMapActivity hooks. getMapContainerId
 * names the layout slot for the map. showItemOnMap centres the camera on the stop and adds one
 * marker there, passing the stop's location text.
 */
package welratec.trakzee.reports.stoppage;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.StoppageDetailItem;

/** Where the vehicle stopped, with the stop's times. */
public final class StoppageMapActivity extends BaseMapActivity<MapDetailBinding> {
    private StoppageDetailItem item;

    public StoppageMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves this null, and the subtitle call below then throws. showItemOnMap
        // also reads this field.
        item = (StoppageDetailItem) getIntent().getSerializableExtra("stoppageDetailData");
        setTitle(getIntent().getStringExtra("vehicleNo"));
        // Arrival and departure are joined by a dash, for example "08:10 - 09:25".
        getSupportActionBar().setSubtitle(item.getArrival() + " - " + item.getDeparture());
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
