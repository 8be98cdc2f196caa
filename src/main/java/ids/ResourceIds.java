package ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder (the banner's default icons, the Live TV input's package and the deep-link scheme). */
public final class ResourceIds {
    public static final int defaultIconId = R.drawable.alert_icon;
    public static final int defaultCtaIconId = R.drawable.trailing_icon;
    public static final int inputNameRes = R.string.tv_input_package;
    public static final int deepLinkSchemeRes = R.string.internal_scheme;
    private ResourceIds() {
    }
}
