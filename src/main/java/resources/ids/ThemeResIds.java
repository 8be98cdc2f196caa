/*
 * Holds two theme resource ids as compile-time int constants.
 */
package resources.ids;

public final class ThemeResIds {
    public static final int themeMain = 2132149115;
    public static final int themeAlt = 2132149116;
}
