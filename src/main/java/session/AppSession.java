package session;

/**
 * Session flags of the report screens.
 */
public final class AppSession {
    private AppSession() {
    }

    /** Reports load at once on refresh, without asking for a vehicle choice first. */
    public static boolean isDirectLoadEnabled() {
        return true;
    }
}
