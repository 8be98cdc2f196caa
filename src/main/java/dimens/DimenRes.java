/*
 * Holds dimension resource ids in static fields so that code can reach them through this class.
 * Each value is an id, not a size: resolve it through Resources, for example
 * getDimensionPixelSize, before using it as pixels. The private constructor keeps the class from
 * being instantiated.
 */
package dimens;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DimenRes {
    /**
     * BLOCK_SPACING and BUTTON_SPACING point at block_spacing and button_spacing, which are
     * separate resources from blockSpacing and buttonSpacing below. Changing one pair leaves the
     * other as it was.
     */
    public static final int BLOCK_SPACING = R.dimen.block_spacing;
    public static final int BUTTON_SPACING = R.dimen.button_spacing;
    public static final int banner_spacing = R.dimen.banner_spacing;
    public static final int blockSpacing = R.dimen.blockSpacing;
    public static final int buttonSpacing = R.dimen.buttonSpacing;
    public static final int carouselHorizontalMargin = R.dimen.carouselHorizontalMargin;
    public static final int carouselTopMargin = R.dimen.carouselTopMargin;
    public static final int chipSpacing = R.dimen.chipSpacing;
    public static final int chipTextInset = R.dimen.chipTextInset;
    public static final int containerCornerRadius = R.dimen.containerCornerRadius;
    public static final int containerHeight = R.dimen.containerHeight;
    public static final int dialogWidth = R.dimen.dialogWidth;
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int headerTopMargin = R.dimen.headerTopMargin;
    public static final int iconPadding = R.dimen.iconPadding;
    public static final int iconSize = R.dimen.iconSize;
    public static final int kidsHeaderTopMargin = R.dimen.kidsHeaderTopMargin;
    public static final int lineupItemSpacing = R.dimen.lineupItemSpacing;
    /**
     * The premium fields come in _large and _small pairs, each its own resource, so changing one
     * size leaves its counterpart unchanged.
     */
    public static final int premium_icon_padding_large = R.dimen.premium_icon_padding_large;
    public static final int premium_icon_padding_small = R.dimen.premium_icon_padding_small;
    public static final int premium_icon_size_large = R.dimen.premium_icon_size_large;
    public static final int premium_icon_size_small = R.dimen.premium_icon_size_small;
    public static final int premium_tag_drawable_padding_large = R.dimen.premium_tag_drawable_padding_large;
    public static final int premium_tag_drawable_padding_small = R.dimen.premium_tag_drawable_padding_small;
    /**
     * Although named alpha, these are dimen resources, so they are read through the dimension
     * calls rather than as an integer or fraction.
     */
    public static final int premium_tag_icon_alpha_large = R.dimen.premium_tag_icon_alpha_large;
    public static final int premium_tag_icon_alpha_small = R.dimen.premium_tag_icon_alpha_small;
    public static final int tier_badge_padding = R.dimen.tier_badge_padding;
    public static final int tier_badge_size = R.dimen.tier_badge_size;
    public static final int tier_icon_size = R.dimen.tier_icon_size;
    public static final int titleTopMargin = R.dimen.titleTopMargin;
    public static final int tvSnackbarBottomMargin = R.dimen.tvSnackbarBottomMargin;
    public static final int tvSnackbarHorizontalMargin = R.dimen.tvSnackbarHorizontalMargin;
    private DimenRes() {
    }
}
