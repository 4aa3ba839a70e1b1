package common;

import java.util.HashMap;

import model.ObjectExpiryItem;
import welratec.trakzee.models.TireGraphModel;

/**
 * The app's constants.
 */
public final class Constants {
    /** The menu of the object form, under which the server keeps that form's help video. */
    public static final int menuId = 1;

    /** The app's data kept for all its screens. */
    public static final Constants shared = new Constants();

    /** The objects with an expiry date that the user has not hidden, by vehicle id. */
    private final HashMap<Integer, ObjectExpiryItem> objectExpiredHashMap = new HashMap<>();

    private Constants() {
    }

    /** The readings of the tire whose chart the user last opened, kept for its detail screen. */
    private static TireGraphModel tireGraphModel;

    public static TireGraphModel getTireGraphModel() {
        return tireGraphModel;
    }

    public static void setTireGraphModel(TireGraphModel model) {
        tireGraphModel = model;
    }

    public HashMap<Integer, ObjectExpiryItem> getObjectExpiredHashMap() {
        return objectExpiredHashMap;
    }
}
