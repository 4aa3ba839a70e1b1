/*
 * Holds three consecutive int constants, named only by their order.
 */
package app.res.ids;

public final class ResourceIdsGroupThree {
  public static final int firstId = 2131954850;

  public static final int secondId = 2131954851;

  public static final int thirdId = 2131954852;
}
