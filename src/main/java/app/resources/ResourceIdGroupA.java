/*
 * Holds two fixed int constants that can be read without an instance.
 */
package app.resources;

public final class ResourceIdGroupA {
    public final static int firstId = 2131100749;
    public final static int secondId = 2131100751;
}
