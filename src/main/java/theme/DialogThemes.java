package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DialogThemes {
    public static final int Default = R.style.Default;
    private DialogThemes() {
    }
}
