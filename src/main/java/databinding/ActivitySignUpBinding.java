/*
 * Inflates the sign-up screen and binds its IMEI input field and next button for the screen that
 * reads the field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivitySignUpBinding implements ViewBinding {
    private final View rootView;
    public final EditText etImeiNumber;
    public final Button btnNext;

    private ActivitySignUpBinding(View rootView) {
        this.rootView = rootView;
        // This is a plain EditText, and no input limit such as digits only or a length cap is set
        // in this binding.
        etImeiNumber = rootView.findViewById(R.id.etImeiNumber);
        btnNext = rootView.findViewById(R.id.btnNext);
    }

    public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
        return new ActivitySignUpBinding(inflater.inflate(R.layout.activity_sign_up, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
