/*
 * Holds two consecutive int constants, named only by their order.
 */
package app.res.ids;

public final class ResourceIdsGroupTwo {
  public static final int firstId = 2131559207;

  public static final int secondId = 2131559208;
}
