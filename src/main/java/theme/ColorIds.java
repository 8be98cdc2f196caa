/*
 * Names the color resource ids the screens use. Every constant is an R.color id and must be
 * resolved through a color lookup such as ContextCompat.getColor. It is never used as a colour
 * value itself, since an id is not an ARGB int.
 */
package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ColorIds {
    public static final int ACTION_COLOR = R.color.action_color;
    /**
     * ALERT_COLOR (alert_color) and alertColor (alertColor) point at two different resources
     * despite their similar names, so choosing one for the other changes the colour shown.
     */
    public static final int ALERT_COLOR = R.color.alert_color;
    public static final int alertColor = R.color.alertColor;
    public static final int alertText = R.color.alertText;
    public static final int bannerDefaultBackground = R.color.bannerDefaultBackground;
    public static final int bannerNoConnectionBackground = R.color.bannerNoConnectionBackground;
    public static final int chipBorder = R.color.chipBorder;
    public static final int containerBackground = R.color.containerBackground;
    public static final int defaultBackground = R.color.defaultBackground;
    public static final int defaultBarColor = R.color.defaultBarColor;
    public static final int defaultColor = R.color.defaultColor;
    public static final int defaultIconColor = R.color.defaultIconColor;
    public static final int defaultStatusBar = R.color.defaultStatusBar;
    public static final int defaultTitleColor = R.color.defaultTitleColor;
    public static final int defaultToolbarBackground = R.color.defaultToolbarBackground;
    public static final int fragmentBase = R.color.fragmentBase;
    public static final int highlightBackground = R.color.highlightBackground;
    public static final int iconColor = R.color.iconColor;
    public static final int iconTint = R.color.iconTint;
    public static final int imagePlaceholder = R.color.imagePlaceholder;
    public static final int initialColor = R.color.initialColor;
    public static final int link = R.color.link;
    public static final int liveIconColor = R.color.liveIconColor;
    public static final int more_button_tint = R.color.more_button_tint;
    public static final int notification_accent = R.color.notification_accent;
    public static final int paidIconColor = R.color.paidIconColor;
    public static final int pillarboxColor = R.color.pillarboxColor;
    public static final int posterPlaceholder = R.color.posterPlaceholder;
    public static final int premium_icon_tint = R.color.premium_icon_tint;
    public static final int premium_tag_text = R.color.premium_tag_text;
    public static final int primary = R.color.primary;
    public static final int primaryButtonBackground = R.color.primaryButtonBackground;
    /**
     * progressDisabled and progressEnabled, like textDisabled and textEnabled below, are pairs of
     * distinct ids for the two states their names give.
     */
    public static final int progressDisabled = R.color.progressDisabled;
    public static final int progressEnabled = R.color.progressEnabled;
    /**
     * refreshColor, refreshIndicator and refresh_indicator are three separate resources, as are
     * swipe_refresh and swipe_refresh_color. The exact spelling of a name selects which one is
     * used, so they are not interchangeable.
     */
    public static final int refreshColor = R.color.refreshColor;
    public static final int refreshIndicator = R.color.refreshIndicator;
    public static final int refresh_indicator = R.color.refresh_indicator;
    public static final int ripple = R.color.ripple;
    public static final int scrolledBackground = R.color.scrolledBackground;
    /**
     * statusBar and statusBarFullScreen are separate ids, apart from defaultStatusBar above, and
     * none of them falls back to another here.
     */
    public static final int statusBar = R.color.statusBar;
    public static final int statusBarFullScreen = R.color.statusBarFullScreen;
    public static final int swipe_refresh = R.color.swipe_refresh;
    public static final int swipe_refresh_color = R.color.swipe_refresh_color;
    public static final int textDisabled = R.color.textDisabled;
    public static final int textEnabled = R.color.textEnabled;
    public static final int textPrimary = R.color.textPrimary;
    /**
     * Each tier has its own tint id, just as the premium icon tint and the premium tag text above
     * are separate ids.
     */
    public static final int tier_default_tint = R.color.tier_default_tint;
    public static final int tier_premium_tint = R.color.tier_premium_tint;
    public static final int f = R.color.event_guide_toolbar_scrolled;
    public static final int v = R.color.event_guide_toolbar_top;
    /**
     * Private constructor: the class is a holder of constants only and cannot be instantiated from
     * outside.
     */
    private ColorIds() {
    }
}
