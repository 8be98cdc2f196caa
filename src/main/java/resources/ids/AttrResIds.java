/*
 * The index constants point into the arrays below: attrFirst and attrSecond reach the second and
 * third entries of the three-entry attrLayout, and the zero-valued ones reach the first entry of
 * any array.
 */
package resources.ids;

/**
 * Attribute arrays and the indices of their entries.
 */
public final class AttrResIds {
    public static final int attrNone = 0;
    public static final int attrSize = 0;
    public static final int attrMode = 0;
    public static final int attrFirst = 1;
    public static final int attrSecond = 2;

    public static final int[] attrSource = {
            2130968686
    };
    public static final int[] attrTint = {
            2130969443
    };
    public static final int[] attrLayout = {
            2130969362,
            2130969754,
            2130970293
    };
}
