package app.dialog2;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DialogTheme {
    public static final int exitDialogIcon = R.drawable.error_icon;
    public static final int noEmailAddressErrorIcon = R.drawable.error_icon;
    public static final int accountChange = R.drawable.ic_account;
    private DialogTheme() {
    }
}
