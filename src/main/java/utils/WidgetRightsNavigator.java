/*
 * Collects the widget names from a list of rights into a set and saves that set for the session
 * through SessionHelper.
 */
package utils;

import android.app.Activity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.helper.SessionHelper;
import welratec.trakzee.models.WidgetRightItem;

/**
 * Keeps the widgets the logged-in user may open.
 */
public final class WidgetRightsNavigator {
    private WidgetRightsNavigator() {
    }

    public static void applyRights(Activity activity, List<WidgetRightItem> rights) {
        // A set keeps one entry for a widget that several rights name.
        Set<String> widgets = new HashSet<>();
        for (WidgetRightItem right : rights) {
            widgets.add(right.getWidget());
        }
        new SessionHelper(activity).setWidgetRights(widgets);
    }
}
