/*
 * Inflates the registration form and binds its project radio group, six input fields and register
 * button, all custom widget types except the button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

import welratec.trakzee.widget.InputFieldView;
import welratec.trakzee.widget.RadioGroupView;

public final class ActivityRegistrationBinding implements ViewBinding {
    private final View rootView;
    public final RadioGroupView rdRbProjects;
    /**
     * The field is typed as the app's InputFieldView, and findViewById casts on assignment, so a
     * layout view of any other class throws ClassCastException when the binding is built.
     */
    public final InputFieldView etObjectName;
    public final InputFieldView etName;
    public final InputFieldView etUserName;
    public final InputFieldView etMobile;
    public final InputFieldView etPassword;
    public final InputFieldView etRetypePassword;
    public final Button btnRegisterUser;

    private ActivityRegistrationBinding(View rootView) {
        this.rootView = rootView;
        rdRbProjects = rootView.findViewById(R.id.rdRbProjects);
        etObjectName = rootView.findViewById(R.id.etObjectName);
        etName = rootView.findViewById(R.id.etName);
        etUserName = rootView.findViewById(R.id.etUserName);
        etMobile = rootView.findViewById(R.id.etMobile);
        etPassword = rootView.findViewById(R.id.etPassword);
        // The order of the lookups has no effect, since each one searches the whole tree below the
        // root.
        etRetypePassword = rootView.findViewById(R.id.etRetypePassword);
        btnRegisterUser = rootView.findViewById(R.id.btnRegisterUser);
    }

    public static ActivityRegistrationBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the form's root stays detached until the caller sets it as
        // content.
        return new ActivityRegistrationBinding(inflater.inflate(R.layout.activity_registration, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
