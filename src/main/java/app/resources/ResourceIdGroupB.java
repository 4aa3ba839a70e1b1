/*
 * Holds two fixed int constants that can be read without an instance.
 */
package app.resources;

public final class ResourceIdGroupB {
    public final static int firstId = 2131231154;
    public final static int secondId = 2131232723;
}
