package callback;

/** The callbacks screens offer to their parts. */
public final class Callbacks {
    private Callbacks() {
    }

    /** Marks an activity that hosts parts calling back into it; it declares no member of its own. */
    public interface ActivityCallback {
    }
}
