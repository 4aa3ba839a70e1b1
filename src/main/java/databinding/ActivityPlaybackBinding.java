/*
 * Inflates the playback layout and holds only its root, which getRoot returns unchanged every
 * time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityPlaybackBinding implements ViewBinding {
    private final View rootView;

    private ActivityPlaybackBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ActivityPlaybackBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent leaves the root without layout params until something
        // attaches it.
        return new ActivityPlaybackBinding(inflater.inflate(R.layout.activity_playback, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
