/*
 * Holds one style resource id as a compile-time int constant.
 */
package resources.styles;

public final class StyleResIds {
    public static final int mainStyle = 2132083437;
}
