/*
 * Binds the payment terms layout, which exposes only its WebView. Inflate passes the fragment's
 * container and attach flag through to LayoutInflater.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class FragmentPaymentTermConditionBinding implements ViewBinding {
    private final View rootView;
    public final WebView webView;

    private FragmentPaymentTermConditionBinding(View rootView) {
        this.rootView = rootView;
        webView = rootView.findViewById(R.id.webView);
    }

    public static FragmentPaymentTermConditionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the container only supplies layout params for the root, which
        // comes back unattached.
        return new FragmentPaymentTermConditionBinding(inflater.inflate(R.layout.fragment_payment_term_condition, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
