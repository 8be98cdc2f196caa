package res;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ColorRes {
    public static final int login_underline_active = R.color.login_underline_active;
    public static final int login_underline_inactive = R.color.login_underline_inactive;
    private ColorRes() {
    }
}
