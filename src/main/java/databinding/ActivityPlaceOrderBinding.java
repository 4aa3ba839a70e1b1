/*
 * Inflates the place order screen and binds its vehicles text and place order button, finding both
 * once so the screen can set the text and attach a click handler.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityPlaceOrderBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvVehicles;
    public final Button btnPlaceOrder;

    private ActivityPlaceOrderBinding(View rootView) {
        this.rootView = rootView;
        // findViewById casts to the field's type, so a layout view of another class throws
        // ClassCastException here.
        tvVehicles = rootView.findViewById(R.id.tvVehicles);
        btnPlaceOrder = rootView.findViewById(R.id.btnPlaceOrder);
    }

    public static ActivityPlaceOrderBinding inflate(LayoutInflater inflater) {
        return new ActivityPlaceOrderBinding(inflater.inflate(R.layout.activity_place_order, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
