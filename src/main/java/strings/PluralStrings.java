package strings;

import ca.cbc.android.cbctv.R;

/** Plural resource ids that the code names through this holder. */
public final class PluralStrings {
    public static final int trialDurationDiscounted = R.plurals.trialDurationDiscounted;
    public static final int trialDurationFree = R.plurals.trialDurationFree;
}
