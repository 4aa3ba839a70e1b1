/*
 * Reads today's job status row in onCreate and serves the two BaseMapActivity hooks.
 * getMapContainerId names the map's slot. showItemOnMap centres the camera on the check point's
 * position and adds a marker there.
 */
package welratec.trakzee.reports.todaysjobstatus;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.TodayJobStatusDetailItem;

/** Where the row's check point lies, with its status. */
public final class TodayStatusMapActivity extends BaseMapActivity<MapDetailBinding> {
    private TodayJobStatusDetailItem item;

    public TodayStatusMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves this null, and the subtitle line below throws.
        item = (TodayJobStatusDetailItem) getIntent().getSerializableExtra("todayJobDetailData");
        setTitle(getIntent().getStringExtra("vehicleNo"));
        // Check point and status are separated by two spaces.
        getSupportActionBar().setSubtitle(item.getCheckPoint() + "  " + item.getStatus());
    }

    @Override
    public int getMapContainerId() {
        return R.id.mapContainer;
    }

    @Override
    public void showItemOnMap() {
        moveCamera(item.getLat(), item.getLng());
        // The marker gets the check point text, where the other map screens pass a location field.
        getMap().addPoint("Marker", new LatLng(item.getLat(), item.getLng()), item.getCheckPoint());
    }
}
