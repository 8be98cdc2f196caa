/*
 * Re-exports drawable ids for the action, alert and error icons, the two badge icons and the
 * sign-in dialog's image.
 */
package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DrawableIds {
    /**
     * The same three ids are exported by resources.Icons under the same names.
     */
    public static final int actionIcon = R.drawable.action_icon;
    public static final int alertIcon = R.drawable.alert_icon;
    public static final int errorIcon = R.drawable.error_icon;
    public static final int primaryBadgeIcon = R.drawable.primary_badge_icon;
    public static final int secondaryBadgeIcon = R.drawable.secondary_badge_icon;
    public static final int sign_in_dialog_image = R.drawable.sign_in_dialog_image;
    private DrawableIds() {
    }
}
