/*
 * Shows one lock or unlock event on a map. onCreate reads the event row from the intent, titles
 * the screen with the vehicle number passed beside it, and writes the status and date, two spaces
 * apart, as the subtitle. showItemOnMap relies on that row; it centres the camera on its position
 * and adds a marker labelled with its location.
 */
package welratec.trakzee.reports.lockunlock;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.LockUnlockDetailItem;

/** Where the lock was locked or unlocked, with the time. */
public final class LockUnlockMapActivity extends BaseMapActivity<MapDetailBinding> {
    private LockUnlockDetailItem item;

    public LockUnlockMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (LockUnlockDetailItem) getIntent().getSerializableExtra("lockUnlockDetailItem");
        setTitle(getIntent().getStringExtra("vehicleNo"));
        getSupportActionBar().setSubtitle(item.getStatus() + "  " + item.getDate());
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
