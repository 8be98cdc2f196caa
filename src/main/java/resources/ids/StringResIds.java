/*
 * Holds two string resource ids as compile-time int constants.
 */
package resources.ids;

public final class StringResIds {
    public static final int labelTitle = 2131951616;
    public static final int labelSubtitle = 2131951617;
}
