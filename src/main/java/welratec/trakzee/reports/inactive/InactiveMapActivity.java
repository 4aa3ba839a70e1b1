/*
 * Shows one inactive period on a map. onCreate takes the inactive row from the intent, the vehicle
 * number for the title, and the period's start and end for the subtitle. showItemOnMap reads the
 * same row, so it depends on onCreate having run; it centres the camera on the row's coordinates
 * and adds a marker labelled with the location.
 */
package welratec.trakzee.reports.inactive;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.InactiveDetailItem;

/** Where the vehicle stood inactive, with the period's times. */
public final class InactiveMapActivity extends BaseMapActivity<MapDetailBinding> {
    private InactiveDetailItem item;

    public InactiveMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (InactiveDetailItem) getIntent().getSerializableExtra("inactiveDetailItem");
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
