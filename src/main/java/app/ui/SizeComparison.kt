package app.ui

import app.feed.ImageSize
import app.injection.App
import ca.cbc.android.cbctv.R
import resources.ids.SizeResIds
import theme.ColorIds2

/** Icon resource for the size badge (bigger vs smaller). */
fun ImageSize?.sizeIconRes(): Int = if (this == ImageSize.BIGGER) {
    // Only BIGGER gets the bigger icon; SMALLER and null both get the smaller one.
    SizeResIds.biggerIcon

} else {
    SizeResIds.smallerIcon

}

/** Per-size resources; null falls back to the default one. */
fun ImageSize?.primaryColorRes(): Int = when (this) {
    // Null, and any value other than SMALLER or BIGGER, takes the default resource.
    ImageSize.SMALLER -> SizeResIds.primarySmaller
    ImageSize.BIGGER -> SizeResIds.primaryBigger
    else -> SizeResIds.primaryDefault
}

fun ImageSize?.secondaryColorRes(): Int = when (this) {
    ImageSize.SMALLER -> SizeResIds.secondarySmaller
    ImageSize.BIGGER -> SizeResIds.secondaryBigger
    else -> SizeResIds.secondaryDefault
}

fun ImageSize?.tertiaryColorRes(): Int = when (this) {
    ImageSize.SMALLER -> SizeResIds.tertiarySmaller
    ImageSize.BIGGER -> SizeResIds.tertiaryBigger
    else -> SizeResIds.tertiaryDefault
}

fun ImageSize?.textColorRes(): Int = when (this) {
    ImageSize.SMALLER -> SizeResIds.textSmaller
    ImageSize.BIGGER -> SizeResIds.textBigger
    else -> SizeResIds.textDefault
}

/**
 * Accent has no default: null and SMALLER both take the smaller accent, unlike the other colour
 * helpers.
 */
fun ImageSize?.accentColorRes(): Int = if (this == ImageSize.BIGGER) {
    SizeResIds.accentBigger

} else {
    SizeResIds.accentSmaller

}

fun ImageSize?.backgroundColorRes(): Int = when (this) {
    ImageSize.SMALLER -> SizeResIds.backgroundSmaller
    ImageSize.BIGGER -> SizeResIds.backgroundBigger
    else -> SizeResIds.backgroundDefault
}

/** Placeholder colour of an image of the size, as the image loader picks one per ratio. */
fun placeholderFor(size: ImageSize?): Int = when (size) {
    ImageSize.SMALLER -> ColorIds2.placeholderSquare
    ImageSize.BIGGER -> ColorIds2.placeholderPoster
    else -> ColorIds2.placeholderDefault
}

/** Height in pixels of a category page's header image of the size (the header binding sets it before loading the image). */
fun getScaledHeight(size: ImageSize?): Int = App.getApp().resources.getDimensionPixelSize(
    when (size) {
        ImageSize.SMALLER -> R.dimen.category_header_image_height_smaller
        ImageSize.BIGGER -> R.dimen.category_header_image_height_bigger
        else -> R.dimen.category_header_image_height_normal
    }
)
