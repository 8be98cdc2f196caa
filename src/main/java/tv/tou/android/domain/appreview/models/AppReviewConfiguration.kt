/*
 * Holds a set of integer counts and day spans plus an active flag as one value, and @Serializable
 * lets kotlinx.serialization encode and decode it.
 */
package tv.tou.android.domain.appreview.models

import kotlinx.serialization.Serializable

@Serializable
data class AppReviewConfiguration(
    val numberOfDaysSinceFirstAppStarted: Int,
    val appResumeCount: Int,
    val numberOfDaysForResumeCount: Int,
    val fullEpisodeWatchedCount: Int,
    val numberOfDaysWithoutCrash: Int,
    val currentSessionPlayerFatalErrorCount: Int,
    val isActive: Boolean,
)
