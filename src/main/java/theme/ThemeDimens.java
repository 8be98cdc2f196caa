package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ThemeDimens {
    public static final int filterIconPadding = R.dimen.filterIconPadding;
    public static final int filterIconSize = R.dimen.filterIconSize;
    private ThemeDimens() {
    }
}
