/*
 * Binds a view that must itself be a Toolbar; bind casts it directly, so any other view throws
 * ClassCastException, and the toolbar is also the root.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class LayoutToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;

    private LayoutToolbarBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static LayoutToolbarBinding bind(View view) {
        return new LayoutToolbarBinding((Toolbar) view);
    }

    @Override
    public View getRoot() {
        return toolbar;
    }
}
