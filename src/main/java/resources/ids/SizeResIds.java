/*
 * Re-exports dimension ids for several roles (accent, background, primary, secondary, tertiary,
 * text and icon), each in size steps.
 */
package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class SizeResIds {
    /**
     * Accent has no Default entry, and icons have only biggerIcon and smallerIcon, so a lookup by
     * role and step must allow for a missing default in those two roles.
     */
    public static final int accentBigger = R.dimen.accentBigger;
    public static final int accentSmaller = R.dimen.accentSmaller;
    public static final int backgroundBigger = R.dimen.backgroundBigger;
    public static final int backgroundDefault = R.dimen.backgroundDefault;
    public static final int backgroundSmaller = R.dimen.backgroundSmaller;
    public static final int biggerIcon = R.dimen.biggerIcon;
    public static final int primaryBigger = R.dimen.primaryBigger;
    public static final int primaryDefault = R.dimen.primaryDefault;
    public static final int primarySmaller = R.dimen.primarySmaller;
    public static final int secondaryBigger = R.dimen.secondaryBigger;
    public static final int secondaryDefault = R.dimen.secondaryDefault;
    public static final int secondarySmaller = R.dimen.secondarySmaller;
    public static final int smallerIcon = R.dimen.smallerIcon;
    /**
     * Each field is an id; the dimension comes from resolving it through Resources and can differ
     * by screen configuration.
     */
    public static final int tertiaryBigger = R.dimen.tertiaryBigger;
    public static final int tertiaryDefault = R.dimen.tertiaryDefault;
    public static final int tertiarySmaller = R.dimen.tertiarySmaller;
    public static final int textBigger = R.dimen.textBigger;
    public static final int textDefault = R.dimen.textDefault;
    public static final int textSmaller = R.dimen.textSmaller;
    private SizeResIds() {
    }
}
