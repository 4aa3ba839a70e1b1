package common;

/**
 * The app's constants.
 */
public final class Constants {
    /** The menu of the object form, under which the server keeps that form's help video. */
    public static final int menId = 1;

    private Constants() {
    }
}
