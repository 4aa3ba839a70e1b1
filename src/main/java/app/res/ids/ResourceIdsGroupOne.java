/*
 * Holds four int constants, named only by their order, for other code to reference.
 */
package app.res.ids;

public final class ResourceIdsGroupOne {
  public static final int firstId = 2131101252;

  public static final int secondId = 2131101253;

  public static final int thirdId = 2131101256;

  public static final int fourthId = 2131101257;
}
