/*
 * Turns second counts into short text such as "2 min 5 s", optionally followed by a
 * caller-supplied suffix. formatRemaining first scales a duration by 100 minus the given
 * percentage before formatting it the same way.
 */
package app.device

object DurationFormatter {

    @JvmStatic
    fun formatSeconds(seconds: Long?): String? =
        formatDuration(seconds, null)

    private fun formatDuration(totalSeconds: Long?, remainingText: String?): String? =
        when {
            // Zero, negative or null gives null, which includes a percentage of 100 or more in
            // formatRemaining.
            totalSeconds == null || totalSeconds <= 0 -> null
            totalSeconds < 60 -> formatSecondsPart(totalSeconds.toInt(), remainingText)
            // Seconds are shown only under 5 minutes: 125 gives "2 min 5 s" and 120 gives "2 min",
            // while 359 falls through to "5 min".
            totalSeconds < 300 -> {
                val minutes = totalSeconds / 60
                val seconds = (totalSeconds % 60).toInt()

                if (seconds == 0) {
                    formatMinutes(minutes, remainingText)
                } else {
                    formatMinutes(minutes) + " " + formatSecondsPart(seconds, remainingText)
                }
            }
            else -> formatMinutes(totalSeconds / 60, remainingText)
        }

    private fun formatMinutes(minutes: Long, remainingText: String? = null): String {
        return remainingText
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                "$minutes min $it"
            }
            ?: "$minutes min"
    }

    private fun formatSecondsPart(seconds: Int, remainingText: String?): String {
        return remainingText
            ?.takeIf { it.isNotEmpty() }
            ?.let {
            "$seconds s $it"
        } ?: "$seconds s"
    }

    fun formatRemaining(duration: Long?, percentage: Int?, remainingText: String): String? {
        if (duration == null || percentage == null) {
            return null
        }
        // For example, 600 s at 25 % gives 600 × 0.75 = 450, which is formatted as "7 min" plus
        // the suffix.
        val remaining = duration * ((100 - percentage) / 100f)
        return formatDuration(remaining.toLong(), remainingText)
    }
}
