/*
 * Binds the map detail layout. It exposes only the root view, which inflate creates without a
 * parent.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class MapDetailBinding implements ViewBinding {
    private final View rootView;

    private MapDetailBinding(View rootView) {
        this.rootView = rootView;
    }

    public static MapDetailBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach returns the layout's own root.
        return new MapDetailBinding(inflater.inflate(R.layout.map_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
