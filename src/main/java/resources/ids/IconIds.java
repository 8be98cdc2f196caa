package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class IconIds {
    public static final int alert = R.drawable.alert;
    public static final int clockIcon = R.drawable.clock_icon;
    public static final int headerIcon = R.drawable.header_icon;
    private IconIds() {
    }
}
