/*
 * Shows one AC misuse spot on a map. onCreate reads the detail row from the AcMisusedDetailData
 * extra, titles the screen with the vehicleNo extra and puts the row's date and duration in the
 * subtitle. showItemOnMap then centres the camera on the row's coordinates and drops a marker
 * labelled with its location. showItemOnMap uses the row read in onCreate, so it must run after
 * onCreate.
 */
package welratec.trakzee.reports.acmisused;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.AcMisusedDetailItem;

/** Where the vehicle's AC was misused, with the spell's time and length. */
public final class AcMisusedMapActivity extends BaseMapActivity<MapDetailBinding> {
    private AcMisusedDetailItem item;

    public AcMisusedMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (AcMisusedDetailItem) getIntent().getSerializableExtra("AcMisusedDetailData");
        setTitle(getIntent().getStringExtra("vehicleNo"));
        enableBackButton();
        setToolbarSubtitle(item.getDate() + "  " + item.getDuration());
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
