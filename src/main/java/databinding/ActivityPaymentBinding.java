/*
 * Inflates the payment layout and keeps only its root view, with no child views bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityPaymentBinding implements ViewBinding {
    private final View rootView;

    private ActivityPaymentBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
        // Each call builds a fresh, unattached view tree, so every binding owns its own views.
        return new ActivityPaymentBinding(inflater.inflate(R.layout.activity_payment, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
