/*
 * Holds one color resource id as an int constant inlined wherever it is used.
 */
package resources.ids;

public final class ColorResIds {
    public static final int colorPrimary = 2131034118;
}
