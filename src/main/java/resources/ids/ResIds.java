package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ResIds {
    public static final int LOGO_HEIGHT_BIGGER = R.dimen.logo_height_bigger;
    public static final int LOGO_HEIGHT_DEFAULT = R.dimen.logo_height_default;
    public static final int LOGO_HEIGHT_SMALLER = R.dimen.logo_height_smaller;
    private ResIds() {
    }
}
