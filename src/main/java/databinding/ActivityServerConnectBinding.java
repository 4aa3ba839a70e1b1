/*
 * Inflates the server connect screen and binds its address input and connect button, the two views
 * that callers reach directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityServerConnectBinding implements ViewBinding {
    private final View rootView;
    public final EditText etServerAddress;
    public final Button btnConnect;

    private ActivityServerConnectBinding(View rootView) {
        this.rootView = rootView;
        // Both are looked up by id in the freshly inflated tree, and a missing id leaves the field
        // null, so the failure shows only when the field is used.
        etServerAddress = rootView.findViewById(R.id.etServerAddress);
        btnConnect = rootView.findViewById(R.id.btnConnect);
    }

    public static ActivityServerConnectBinding inflate(LayoutInflater inflater) {
        return new ActivityServerConnectBinding(inflater.inflate(R.layout.activity_server_connect, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
