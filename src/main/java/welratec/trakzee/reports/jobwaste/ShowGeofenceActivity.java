package welratec.trakzee.reports.jobwaste;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.TodaysJobDetailItem;

/**
 * A geofence on the map: its centre and radius. The "reportTag" extra names the report the item
 * under "showGeofence" comes from; the job check points ("jobDetail3Item") are the only one here.
 */
public final class ShowGeofenceActivity extends BaseMapActivity<MapDetailBinding> {
    private TodaysJobDetailItem item;

    public ShowGeofenceActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("jobDetail3Item".equals(getIntent().getStringExtra("reportTag"))) {
            item = (TodaysJobDetailItem) getIntent().getSerializableExtra("showGeofence");
            setTitle(item.getPointName());
            getSupportActionBar().setSubtitle(item.getStatus());
        }
    }

    @Override
    public int getMapContainerId() {
        return R.id.mapContainer;
    }

    @Override
    public void showItemOnMap() {
        if (item != null) {
            moveCamera(item.getLat(), item.getLng());
            getMap().addPoint("Geofence", new LatLng(item.getLat(), item.getLng()),
                    getString(R.string.geofence_radius, item.getPointName(), item.getRadius()));
        }
    }
}
