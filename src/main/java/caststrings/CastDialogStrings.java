/*
 * Holds string resource ids under fixed names: time and duration labels with their spoken
 * descriptions, plus the casting message and its disconnect button label.
 */
package caststrings;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class CastDialogStrings {
    public static final int elapsedOfTotal = R.string.elapsedOfTotal;
    public static final int elapsedTime = R.string.elapsedTime;
    public static final int hoursContentDescription = R.string.hoursContentDescription;
    public static final int minutesContentDescription = R.string.minutesContentDescription;
    public static final int secondsContentDescription = R.string.secondsContentDescription;
    public static final int totalTime = R.string.totalTime;
    /**
     * MESSAGE and POSITIVE_BUTTON take the casting and disconnect strings, for a message and its
     * positive button.
     */
    public static final int MESSAGE = R.string.casting;
    public static final int POSITIVE_BUTTON = R.string.cast_disconnect;
}
