package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Styles {
    public static final int alertText = R.style.alertText;
    public static final int dialogTheme = R.style.dialogTheme;
    private Styles() {
    }
}
