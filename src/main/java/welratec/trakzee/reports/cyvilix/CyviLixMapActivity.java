/*
 * Shows one e-lock row on a map with two markers. onCreate reads the row from the intent, titles
 * the screen with a vehicle number and shows the lock status as the subtitle. showItemOnMap reads
 * that row, so it must come after onCreate; it centres on the lock position and marks both the
 * lock and the unlock positions with their times.
 */
package welratec.trakzee.reports.cyvilix;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.CyviLixItem;

/** Where the row's e-lock was locked and where it was opened. */
public final class CyviLixMapActivity extends BaseMapActivity<MapDetailBinding> {
    private CyviLixItem item;

    public CyviLixMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (CyviLixItem) getIntent().getSerializableExtra("cyviLixItem");
        String vehicleNo = getIntent().getStringExtra("vehicleNo");
        // An absent or empty "vehicleNo" extra falls back to the row's own vehicle number.
        setTitle(vehicleNo == null || vehicleNo.isEmpty() ? item.getVehicleNo() : vehicleNo);
        getSupportActionBar().setSubtitle(item.getLockStatus());
    }

    @Override
    public int getMapContainerId() {
        return R.id.mapContainer;
    }

    @Override
    public void showItemOnMap() {
        moveCamera(item.getLockLat(), item.getLockLng());
        getMap().addPoint("Marker", new LatLng(item.getLockLat(), item.getLockLng()),
                getString(R.string.locked_at) + " " + item.getDate());
        getMap().addPoint("Marker", new LatLng(item.getUnlockLat(), item.getUnlockLng()),
                getString(R.string.unlocked_at) + " " + item.getUnlockTime());
    }
}
