/*
 * Holds the resource id of one layout as a compile-time int constant.
 */
package resources.ids;

public final class LayoutResIds {
    public static final int layoutRoot = 2131492915;
}
