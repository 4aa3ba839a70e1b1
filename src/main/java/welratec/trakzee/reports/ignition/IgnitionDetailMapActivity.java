/*
 * Shows one ignition row on a map. onCreate reads the row, titles the screen with the vehicle
 * number, and builds the subtitle from the row's status and the times passed as the "from" and
 * "to" long extras. showItemOnMap centres on the row's position and marks it with its location.
 */
package welratec.trakzee.reports.ignition;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import app.utils.AppUtils;
import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.IgnitionDetailItem;

/** Where the vehicle's ignition interval of the row began, with the interval's times. */
public final class IgnitionDetailMapActivity extends BaseMapActivity<MapDetailBinding> {
    private IgnitionDetailItem item;

    public IgnitionDetailMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (IgnitionDetailItem) getIntent().getSerializableExtra("ignitionDetailData");
        setTitle(getIntent().getStringExtra("vehicleNo"));
        // These times come from the intent, not from the row; a missing extra gives 0, which is
        // formatted as is.
        getSupportActionBar().setSubtitle(item.getStatus() + "  " + AppUtils.formatDate(getIntent().getLongExtra("from", 0))
                + " - " + AppUtils.formatDate(getIntent().getLongExtra("to", 0)));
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
