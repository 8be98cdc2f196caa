package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class HeaderTheme {
    public static final int GRAY1 = R.style.GRAY1;
    public static final int GRAY2 = R.style.GRAY2;
    private HeaderTheme() {
    }
}
