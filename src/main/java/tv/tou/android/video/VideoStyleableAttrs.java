/*
 * Groups attribute ID arrays with index constants that point into them.
 */
package tv.tou.android.video;

public final class VideoStyleableAttrs {

  /**
   * Indexes restart at zero for each array, so the same number appears more than once, and each
   * one is only valid for the array it belongs to.
   */
  public static final int
      FIRST_ATTR_INDEX = 0,
      SECOND_ATTR_INDEX = 1,
      THIRD_ATTR_INDEX = 0,
      FOURTH_ATTR_INDEX = 1,
      FIFTH_ATTR_INDEX = 2,
      SIXTH_ATTR_INDEX = 3,
      SEVENTH_ATTR_INDEX = 0;

  public static final int[]
      PRIMARY_ATTRS = { 2130969262,
      2130969263 },
      SECONDARY_ATTRS = { 2130968633,
      2130970234 },
      SIZE_ATTRS = { 2130968900,
      2130968901,
      2130970215,
      2130970216 },
      ONE_ATTR = { 2130970226 };

}
