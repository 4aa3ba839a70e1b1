/*
 * Shows one idle period on a map. onCreate reads the idle row from the intent, puts the vehicle
 * number passed beside it in the title, and puts the period's start and end times, joined by " -
 * ", in the subtitle. showItemOnMap needs the row set in onCreate; it centres the camera there and
 * adds a marker labelled with the location.
 */
package welratec.trakzee.reports.idle;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.IdleDetailItem;

/** Where the vehicle idled, with the idle period's times. */
public final class IdleMapActivity extends BaseMapActivity<MapDetailBinding> {
    private IdleDetailItem item;

    public IdleMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (IdleDetailItem) getIntent().getSerializableExtra("idleDetailItem");
        setTitle(getIntent().getStringExtra("vehicleNo"));
        getSupportActionBar().setSubtitle(item.getStartTime() + " - " + item.getEndTime());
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
