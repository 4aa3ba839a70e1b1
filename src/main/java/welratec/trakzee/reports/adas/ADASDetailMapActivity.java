/*
 * Shows one ADAS event on a map. onCreate reads the event from the adasDetailData extra, titles
 * the screen with the driverName extra and puts the event name and date in the subtitle.
 * showItemOnMap then centres on the event's coordinates and adds a marker labelled with its
 * location, relying on the item set in onCreate.
 */
package welratec.trakzee.reports.adas;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.trackingsrl.plutusfm.R;

import common.BaseMapActivity;
import welratec.trakzee.databinding.MapDetailBinding;
import welratec.trakzee.models.ADASDetailModel;

/** Where a driver's ADAS event happened. */
public final class ADASDetailMapActivity extends BaseMapActivity<MapDetailBinding> {
    private ADASDetailModel.AdasEventDetail item;

    public ADASDetailMapActivity() {
        super(MapDetailBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (ADASDetailModel.AdasEventDetail) getIntent().getSerializableExtra("adasDetailData");
        setTitle(getIntent().getStringExtra("driverName"));
        enableBackButton();
        setToolbarSubtitle(item.getEvent() + "  " + item.getDate());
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
