/*
 * Shows one vehicle from the LiveTrackingModel in the "openTooltipModel" extra. Its vehicle number
 * becomes the title, and its status and inserted time become the subtitle. showItemOnMap centres
 * the camera on its coordinates and adds a marker there labelled with its vehicle type.
 */
package welratec.trakzee.main;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.LiveTrackingModel;

/** One vehicle on the map: where its last data put it, its status and type, and when the data came. */
public final class SingleVehicleActivity extends BaseMapActivity<MapDetailBinding> {
    private LiveTrackingModel model;

    public SingleVehicleActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, since both onCreate and showItemOnMap dereference model
        // without a null check.
        model = (LiveTrackingModel) getIntent().getSerializableExtra("openTooltipModel");
        setTitle(model.getVehicleNumber());
        // Status and time are joined by two spaces.
        getSupportActionBar().setSubtitle(model.getVehiclestatus() + "  " + model.getInsertedTime());
    }

    @Override
    public int getMapContainerId() {
        return R.id.mapContainer;
    }

    @Override
    public void showItemOnMap() {
        moveCamera(model.getLat(), model.getLon());
        getMap().addPoint("Marker", new LatLng(model.getLat(), model.getLon()), model.getVehicletype());
    }
}
