/*
 * Maps image ratio names and width:height strings to a fixed set of ratio kinds, each carrying its
 * lookup name, ratio text and width-over-height number. Both lookups lowercase the input and match
 * it against the entries in declaration order. On no match they log an error and fall back to
 * SIXTEEN_BY_NINE.
 */
package app.feed

import android.util.Log

/**
 * floatValue is width divided by height, so 16:9 gives 1.7777778 and 2:3 gives 0.6666667;
 * heightForWidth divides by it.
 */
enum class ImageRatio(
    val value : String,
    val ratio: String,
    val floatValue: Float
) {
    BACKGROUND("background", "16:9", 1.7777778f),
    CAROUSEL("carousel", "16:9", 1.7777778f),
    LOGO("logo", "16:9", 1.7777778f),
    CARD("card", "16:9", 1.7777778f),
    NETWORK("network", "16:9", 1.7777778f),
    POSTER("poster", "2:3", 0.6666667f),
    SIXTEEN_BY_NINE("16x9", "16:9", 1.7777778f),
    SIXTEEN_BY_NINE_CLEAN("16x9_clean", "16:9", 1.7777778f),
    SQUARE("square", "1:1", 1f);

    companion object {
        /**
         * A null value stays null after lowercase, matches no entry, and so also takes the
         * default.
         */
        fun fromValue(value: String?): ImageRatio {
            val defaultValue = SIXTEEN_BY_NINE
            val v = value?.lowercase()
            return when (v) {
                BACKGROUND.value -> BACKGROUND
                CAROUSEL.value -> CAROUSEL
                LOGO.value -> LOGO
                CARD.value -> CARD
                NETWORK.value -> NETWORK
                POSTER.value -> POSTER
                SIXTEEN_BY_NINE.value -> SIXTEEN_BY_NINE
                SIXTEEN_BY_NINE_CLEAN.value -> SIXTEEN_BY_NINE_CLEAN
                SQUARE.value -> SQUARE
                else -> {
                    Log.e(
                        "ImageRatio#getByValue",
                        "Did not find this ratio: ${value}, " +
                                "defaulted to '${defaultValue.value}'"
                    )
                    defaultValue
                }
            }
        }

        fun fromRatio(value: String): ImageRatio {
            val defaultValue = SIXTEEN_BY_NINE
            val v = value.lowercase()
            // Five entries share "16:9", so that text always resolves to BACKGROUND, the first of
            // them; "2:3" gives POSTER and "1:1" gives SQUARE.
            return when (v) {
                BACKGROUND.ratio -> BACKGROUND
                CAROUSEL.ratio -> CAROUSEL
                LOGO.ratio -> LOGO
                CARD.ratio -> CARD
                NETWORK.ratio -> NETWORK
                POSTER.ratio -> POSTER
                SIXTEEN_BY_NINE.ratio -> SIXTEEN_BY_NINE
                SIXTEEN_BY_NINE_CLEAN.ratio -> SIXTEEN_BY_NINE_CLEAN
                SQUARE.ratio -> SQUARE
                else -> {
                    Log.e(
                        "ImageRatio#getByValue",
                        "Did not find this ratio: ${value}, " +
                                "defaulted to '${defaultValue.value}'"
                    )
                    defaultValue
                }
            }
        }
    }
}
