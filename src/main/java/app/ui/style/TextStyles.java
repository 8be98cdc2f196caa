/*
 * Public constants for the R.style ids of text styles, kept in one holder that the private
 * constructor stops from being instantiated.
 */
package app.ui.style;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class TextStyles {
    public static final int LINK = R.style.LINK;
    public static final int SEPARATOR = R.style.SEPARATOR;
    public static final int altTextAppearance = R.style.altTextAppearance;
    public static final int cadence_separator = R.style.cadence_separator;
    public static final int pipe_separator = R.style.pipe_separator;
    public static final int premiumCardTitle = R.style.premiumCardTitle;
    public static final int sponsor_alt_text = R.style.sponsor_alt_text;
    public static final int tvSnackbarText = R.style.tvSnackbarText;
    private TextStyles() {
    }
}
