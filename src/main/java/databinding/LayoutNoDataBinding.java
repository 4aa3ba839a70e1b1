package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The included "no data" message; its root is the container shown when a list is empty. */
public final class LayoutNoDataBinding implements ViewBinding {
    public final View container;

    private LayoutNoDataBinding(View container) {
        this.container = container;
    }

    public static LayoutNoDataBinding bind(View view) {
        return new LayoutNoDataBinding(view);
    }

    @Override
    public View getRoot() {
        return container;
    }
}
