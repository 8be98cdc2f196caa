package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ThemeStrings {
    public static final int filterIconDescription = R.string.filterIconDescription;
    private ThemeStrings() {
    }
}
