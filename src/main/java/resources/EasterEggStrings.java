package resources;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class EasterEggStrings {
    public static final int featureFlagKeyLabel = R.string.featureFlagKeyLabel;
    public static final int featureFlagDefaultValueLabel = R.string.featureFlagDefaultValueLabel;
    public static final int featureFlagsTitle = R.string.featureFlagsTitle;
    private EasterEggStrings() {
    }
}
