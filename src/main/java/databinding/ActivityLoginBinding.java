/*
 * Inflates the login screen and binds its ten child views, from the user name and password inputs
 * and the remember me box to the login and sign up buttons and several text views. The login code
 * then works only through these final fields, which are fixed when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityLoginBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvHeader;
    /**
     * This is an AutoCompleteTextView rather than a plain EditText, so the user name field can
     * offer suggestions from an adapter.
     */
    public final AutoCompleteTextView etUserName;
    public final EditText etPassword;
    public final CheckBox cbRememberMe;
    public final AppCompatButton btnLoginConnect;
    public final Button btnSignUp;
    public final TextView tvForgotPassword;
    public final TextView tvUniqueId;
    public final TextView tvPoweredBy;
    public final TextView tvCompanyName;

    private ActivityLoginBinding(View rootView) {
        this.rootView = rootView;
        tvHeader = rootView.findViewById(R.id.tvHeader);
        etUserName = rootView.findViewById(R.id.etUserName);
        etPassword = rootView.findViewById(R.id.etPassword);
        cbRememberMe = rootView.findViewById(R.id.cbRememberMe);
        // This is the only id written in snake case, btn_login_connect, while the field is camel
        // case, so renaming either one means updating the other to match.
        btnLoginConnect = rootView.findViewById(R.id.btn_login_connect);
        btnSignUp = rootView.findViewById(R.id.btnSignUp);
        tvForgotPassword = rootView.findViewById(R.id.tvForgotPassword);
        tvUniqueId = rootView.findViewById(R.id.tvUniqueId);
        tvPoweredBy = rootView.findViewById(R.id.tvPoweredBy);
        tvCompanyName = rootView.findViewById(R.id.tvCompanyName);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
