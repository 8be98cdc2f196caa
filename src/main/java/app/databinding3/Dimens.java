/*
 * Re-exports dimension resource ids from R under names that match the resource names, apart from
 * CARD_SPACING; each constant equals the R field it copies.
 */
package app.databinding3;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class Dimens {
    /**
     * The one constant whose name differs from its resource name (card_spacing).
     */
    public static final int CARD_SPACING = R.dimen.card_spacing;
    public static final int calendarFilterSpacing = R.dimen.calendarFilterSpacing;
    public static final int chipCornerRadius = R.dimen.chipCornerRadius;
    public static final int default_spacing = R.dimen.default_spacing;
    public static final int episodesListSpacing = R.dimen.episodesListSpacing;
    public static final int filterSpacing = R.dimen.filterSpacing;
    public static final int innerSpacing = R.dimen.innerSpacing;
    public static final int labelStartPadding = R.dimen.labelStartPadding;
    public static final int outerSpacing = R.dimen.outerSpacing;
    /**
     * Spelled exactly as its resource name, so renaming the resource requires changing this
     * reference too.
     */
    public static final int pixelSiz = R.dimen.pixelSiz;
    public static final int seasonsListSpacing = R.dimen.seasonsListSpacing;
    public static final int spacing = R.dimen.spacing;
    public static final int topSpacing = R.dimen.topSpacing;
    private Dimens() {
    }
}
