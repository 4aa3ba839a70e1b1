/*
 * Holds three fixed int constants that can be read without an instance.
 */
package app.resources;

public final class ResourceIdGroupC {
    public final static int firstId = 2131558533;
    public final static int secondId = 2131558534;
    public final static int thirdId = 2131559182;
}
