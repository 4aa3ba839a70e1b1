/*
 * Holds three fixed int constants that can be read without an instance.
 */
package app.resources;

public final class ResourceIdGroupD {
    public final static int firstId = 2131953898;
    public final static int secondId = 2131953899;
    public final static int thirdId = 2131953900;
}
