package ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder (the banner's default icons). */
public final class ResourceIds {
    public static final int defaultIconId = R.drawable.alert_icon;
    public static final int defaultCtaIconId = R.drawable.trailing_icon;
    private ResourceIds() {
    }
}
