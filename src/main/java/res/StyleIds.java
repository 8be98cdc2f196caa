package res;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class StyleIds {
    public static final int dialogTheme = R.style.dialogTheme;
    private StyleIds() {
    }
}
