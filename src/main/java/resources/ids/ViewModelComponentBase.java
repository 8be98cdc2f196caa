package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder (the badge's background, the banner's call-to-action icon). */
public final class ViewModelComponentBase {
    public static final int badgeBackground = R.drawable.badge_background;
    public static final int CTA_ICON = R.drawable.trailing_icon;
    private ViewModelComponentBase() {
    }
}
