/*
 * Rounds a scaled view width up to the nearest resolution from a fixed list. The non-TV list adds
 * three smaller steps below the TV ones.
 */
package app.device

object ResolutionPicker {
    private val tvResolutions = arrayOf(
        720,
        1080,
        1920,
        3840,
        7680,
    )

    private val mobileResolutions = arrayOf(
        120,
        240,
        480,
    ) + tvResolutions

    private fun resolutionsFor(isAndroidTv: Boolean) = if (isAndroidTv) {
        tvResolutions
    } else {
        mobileResolutions
    }

    fun recommendedResolution(
        width: Int,
        resolutionMultiplier: Float,
        isAndroidTv: Boolean = PlatformDetector.isAndroidTv(),
    ): Int {
        val scaledWidth = (width * resolutionMultiplier).toInt()
        val target = when (scaledWidth) {
            // fall back to 720 when the scaled width is zero
            0 -> 720
            else -> scaledWidth
        }
        val resolution = resolutionsFor(isAndroidTv)
        // Takes the smallest entry at or above the target: width 500 × 0.8 = 400 picks 480 on
        // mobile and 720 on TV, and any target above 7680 gets 7680.
        return resolution.filter {
            it >= target
        }.minOrNull() ?: 7680
    }
}
