/*
 * Static final int constants, which the compiler inlines into every class that reads them.
 */
package app.res.ids;

/**
 * Raw view resource ids.
 */
public final class ViewIds {

    public static final int resourceIdFirst = 2131362371;

    public static final int resourceIdSecond = 2131363962;

    public static final int resourceIdThird = 2131365366;
}
