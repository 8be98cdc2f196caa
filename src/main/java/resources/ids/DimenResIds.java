/*
 * Collects dimension resource ids: one written as a literal, the other three taken from the
 * imported R.dimen class.
 */
package resources.ids;

import ca.cbc.android.cbctv.R;

public final class DimenResIds {
    public static final int dimenSpacing = 2131099690;
    public static final int badgeSmall = R.dimen.badge_icon_size_small;
    public static final int badgeLarge = R.dimen.badge_icon_size_large;
    public static final int seeMoreCardHeight = R.dimen.seeMoreCardHeight;
}
