package player.tracks;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class ConsoleStrings {
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int tokensInvalidated = R.string.tokensInvalidated;
}
