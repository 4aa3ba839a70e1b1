/*
 * Inflates the job playback layout and keeps only its root view, because no child view is looked
 * up here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityJobPlaybackBinding implements ViewBinding {
    private final View rootView;

    /**
     * Only the root is stored, so callers that need children must find them on getRoot().
     */
    private ActivityJobPlaybackBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ActivityJobPlaybackBinding inflate(LayoutInflater inflater) {
        return new ActivityJobPlaybackBinding(inflater.inflate(R.layout.activity_job_playback, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
