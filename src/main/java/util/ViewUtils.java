package util;

import android.view.View;

/** View helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the view, or removes it from the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
