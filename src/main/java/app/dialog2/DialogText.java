package app.dialog2;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DialogText {
    public static final int exitDialogMessage = R.string.exitDialogMessage;
    public static final int exitDialogTitle = R.string.exitDialogTitle;
    private DialogText() {
    }
}
