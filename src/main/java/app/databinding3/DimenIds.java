/*
 * Re-exports a mixed set of resource ids as constants under short names: mostly drawables, plus
 * two colours and one dimension. Each constant equals the R field it copies.
 */
package app.databinding3;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DimenIds {
    public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    public static final int buttonIcon = R.drawable.button_icon;
    public static final int errorCtaIcon = R.drawable.error_cta_icon;
    public static final int f = R.drawable.resource_label_footer_icon;
    /**
     * Colour ids sit beside the drawables here; the constant names do not give the resource type,
     * so check the R reference on the right before use.
     */
    public static final int logoutColor = R.color.logoutColor;
    public static final int notification_icon = R.drawable.notification_icon;
    public static final int priceIncreaseDialogIcon = R.drawable.price_increase_dialog_icon;
    public static final int price_icon = R.drawable.price_icon;
    public static final int resultSpacing = R.dimen.resultSpacing;
    public static final int textColor = R.color.textColor;
    public static final int tier_badge_background = R.drawable.tier_badge_background;
    public static final int tvSnackbarBackground = R.drawable.tv_snackbar_background;
    public static final int n = R.drawable.event_guide_filter_divider;
    private DimenIds() {
    }
}
