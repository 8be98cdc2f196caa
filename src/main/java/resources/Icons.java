package resources;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Icons {
    public static final int actionIcon = R.drawable.action_icon;
    public static final int alertIcon = R.drawable.alert_icon;
    public static final int errorIcon = R.drawable.error_icon;
    private Icons() {
    }
}
