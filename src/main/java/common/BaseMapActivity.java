package common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.model.LatLng;

import app.playback.BaseActivity;
import kotlin.jvm.functions.Function1;

/**
 * Base of the map screens: puts the map into the screen's map container and calls showItemOnMap
 * once the map is ready, after the screen has been created.
 */
public abstract class BaseMapActivity<VB extends ViewBinding> extends BaseActivity<VB> {
    private MapStandInView map;

    public BaseMapActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
    }

    /** The id of the view that holds the map. */
    public abstract int getMapContainerId();

    /** Puts the screen's items on the map once it is ready. */
    public abstract void showItemOnMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map = new MapStandInView(this);
        ((ViewGroup) findViewById(getMapContainerId())).addView(map);
        map.post(this::showItemOnMap);
    }

    public MapStandInView getMap() {
        return map;
    }

    public void moveCamera(double lat, double lng) {
        map.moveCamera(lat, lng);
    }

    public void addMarker(LatLng position, Bitmap icon) {
        map.addPoint("Marker", position, null);
    }
}
