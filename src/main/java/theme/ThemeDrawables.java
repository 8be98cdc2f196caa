package theme;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ThemeDrawables {
    public static final int emailConfirmationIcon = R.drawable.email_confirmation_icon;
    private ThemeDrawables() {
    }
}
