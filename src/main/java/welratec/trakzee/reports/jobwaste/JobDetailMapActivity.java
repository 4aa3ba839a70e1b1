/*
 * Shows one job check point on a map. onCreate reads the point from the intent under
 * "jobDetail3Item" and shows its point name as the title and its status as the subtitle.
 * showItemOnMap centres on the point and adds a marker carrying the same name.
 */
package welratec.trakzee.reports.jobwaste;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.TodaysJobDetailItem;

/** Where a check point (a POI) of the job lies, with its status. */
public final class JobDetailMapActivity extends BaseMapActivity<MapDetailBinding> {
    private TodaysJobDetailItem item;

    public JobDetailMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No vehicle number is read here; everything shown comes from the row itself.
        item = (TodaysJobDetailItem) getIntent().getSerializableExtra("jobDetail3Item");
        setTitle(item.getPointName());
        getSupportActionBar().setSubtitle(item.getStatus());
    }

    @Override
    public int getMapContainerId() {
        return R.id.mapContainer;
    }

    @Override
    public void showItemOnMap() {
        moveCamera(item.getLat(), item.getLng());
        getMap().addPoint("Marker", new LatLng(item.getLat(), item.getLng()), item.getPointName());
    }
}
