/*
 * Shows one loading or unloading event on a map. onCreate reads the event row from the intent,
 * titles the screen with the event name, and puts the date and weight, two spaces apart, in the
 * subtitle. showItemOnMap then moves the camera to the event's position and adds a marker labelled
 * with its location.
 */
package welratec.trakzee.reports.loadingunloading;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.LoadingUnloadingDetailItem;

/** Where the load or unload of the row took place, with its time and weight. */
public final class LoadingUnLoadingMapActivity extends BaseMapActivity<MapDetailBinding> {
    private LoadingUnloadingDetailItem item;

    public LoadingUnLoadingMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (LoadingUnloadingDetailItem) getIntent().getSerializableExtra("loadingUnloadingDetail");
        setTitle(item.getEvent());
        getSupportActionBar().setSubtitle(item.getDate() + "  " + item.getWeight());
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
