package common;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Stand-in for Google's map view, which cannot run here (it needs Play services and an API key).
 * It shows as text what the app's code puts on the map: the camera position, then each marker
 * and path point with its position and title, in the order they were added.
 */
public class MapStandInView extends TextView {
    private String camera = "";
    private final StringBuilder points = new StringBuilder();

    public MapStandInView(Context context) {
        super(context);
        setPadding(24, 24, 24, 24);
    }

    public void moveCamera(double lat, double lng) {
        camera = String.format(Locale.US, "Camera: %.5f, %.5f", lat, lng);
        show();
    }

    public void addPoint(String kind, LatLng position, String title) {
        points.append(String.format(Locale.US, "%s: %.5f, %.5f", kind, position.latitude, position.longitude))
                .append(title == null || title.isEmpty() ? "" : " " + title).append('\n');
        show();
    }

    public void clear() {
        points.setLength(0);
        show();
    }

    private void show() {
        setText(camera + "\n" + points);
    }
}
