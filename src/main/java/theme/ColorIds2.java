/*
 * Names more ids for icons, placeholders and text colours, with a few drawable ids among them.
 * Every constant is an int, so only its R reference shows which kind of resource it is.
 */
package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ColorIds2 {
    /**
     * ALERT_ICON, INFO_ICON and WARNING_ICON are color ids, as are most members here, and they
     * resolve through a color lookup.
     */
    public static final int ALERT_ICON = R.color.alert_icon;
    public static final int INFO_ICON = R.color.info_icon;
    public static final int WARNING_ICON = R.color.warning_icon;
    public static final int alertBackground = R.color.alertBackground;
    public static final int browseIcon = R.color.browseIcon;
    public static final int calendarIcon = R.color.calendarIcon;
    public static final int dangerText = R.color.dangerText;
    public static final int description_icon = R.color.description_icon;
    public static final int destinationIcon = R.color.destinationIcon;
    public static final int dialogIcon = R.color.dialogIcon;
    /**
     * emailOutline is an R.drawable id, not a colour, so it must be loaded as a drawable and not
     * as a colour.
     */
    public static final int emailOutline = R.drawable.email_outline;
    public static final int f = R.drawable.resource_label_sidebar_icon;
    public static final int favoriteHeader = R.color.favoriteHeader;
    public static final int favoriteIcon = R.color.favoriteIcon;
    /**
     * heartOutline, like resume below, is also a drawable id.
     */
    public static final int heartOutline = R.drawable.heart_outline;
    public static final int helpCenterIcon = R.color.helpCenterIcon;
    public static final int highlightIcon = R.color.highlightIcon;
    public static final int icFavoriteOff = R.color.icFavoriteOff;
    /**
     * ic_done_24px and the ic_ tier names are color ids here, even though they are named like
     * drawables.
     */
    public static final int ic_done_24px = R.color.ic_done_24px;
    public static final int ic_premium = R.color.ic_premium;
    public static final int ic_tier_member = R.color.ic_tier_member;
    public static final int ic_tier_open = R.color.ic_tier_open;
    public static final int ic_tier_premium = R.color.ic_tier_premium;
    public static final int linkColor = R.color.linkColor;
    public static final int link_icon = R.color.link_icon;
    public static final int link_tint = R.color.link_tint;
    public static final int liveCtaIcon = R.color.liveCtaIcon;
    public static final int liveIcon = R.color.liveIcon;
    public static final int loginIcon = R.color.loginIcon;
    public static final int navigationCtaIcon = R.color.navigationCtaIcon;
    public static final int onboardingIcon = R.color.onboardingIcon;
    public static final int p = R.drawable.resource_label_header_icon;
    /**
     * The three placeholder colours are separate ids, in addition to posterPlaceholder and
     * imagePlaceholder in ColorIds.
     */
    public static final int placeholderDefault = R.color.placeholderDefault;
    public static final int placeholderPoster = R.color.placeholderPoster;
    public static final int placeholderSquare = R.color.placeholderSquare;
    public static final int premium_tag_background = R.color.premium_tag_background;
    public static final int resume = R.drawable.resume;
    public static final int signInHeader = R.color.signInHeader;
    public static final int subscribeIcon = R.color.subscribeIcon;
    public static final int underlineColor = R.color.underlineColor;
    /**
     * Private constructor: the class holds constants only.
     */
    private ColorIds2() {
    }
}
