/*
 * Inflates the KYC verification screen and captures its vehicle id text, user id text and skip
 * button, so the owning screen can set the two texts and handle the button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityKycVerificationBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvVehicleId;
    public final TextView tvUserId;
    public final Button btnSkip;

    private ActivityKycVerificationBinding(View rootView) {
        this.rootView = rootView;
        // All three are found in the root that was just inflated, and each lookup is independent,
        // so their order does not matter.
        tvVehicleId = rootView.findViewById(R.id.tvVehicleId);
        tvUserId = rootView.findViewById(R.id.tvUserId);
        btnSkip = rootView.findViewById(R.id.btnSkip);
    }

    public static ActivityKycVerificationBinding inflate(LayoutInflater inflater) {
        return new ActivityKycVerificationBinding(inflater.inflate(R.layout.activity_kyc_verification, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
