/*
 * Re-exports the string ids for the watch, link, info and extras button labels.
 */
package resources.strings;

import ca.cbc.android.cbctv.R;

/** The carousel page's button labels (CarouselPageViewModel). */
public final class CtaStrings {
    /**
     * Ids only; each label's text is resolved per locale.
     */
    public static final int watchLabel = R.string.watchLabel;
    public static final int linkLabel = R.string.linkLabel;
    public static final int infoLabel = R.string.infoLabel;
    public static final int extrasLabel = R.string.extrasLabel;
    private CtaStrings() {
    }
}
