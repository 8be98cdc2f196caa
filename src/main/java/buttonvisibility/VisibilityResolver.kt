/*
 * Maps the three visibility flags to the single ButtonVisibility case naming exactly that shown
 * set. Both buttons shown, or nothing shown, falls to OTHER.
 */
package buttonvisibility

object VisibilityResolver {

    fun resolve(positiveVisible: Boolean, negativeVisible: Boolean, subtitleVisible: Boolean): ButtonVisibility =
        when {
            positiveVisible && !negativeVisible && !subtitleVisible -> ButtonVisibility.POSITIVE_VISIBLE
            !positiveVisible && negativeVisible && !subtitleVisible -> ButtonVisibility.NEGATIVE_VISIBLE
            !positiveVisible && !negativeVisible && subtitleVisible -> ButtonVisibility.SUBTITLE_VISIBLE
            // Positive plus subtitle is the only two-item combination with a named case.
            positiveVisible && !negativeVisible && subtitleVisible -> ButtonVisibility.POSITIVE_AND_SUBTITLE_VISIBLE
            else -> ButtonVisibility.OTHER
        }
}
