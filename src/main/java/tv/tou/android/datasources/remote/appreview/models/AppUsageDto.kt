package tv.tou.android.datasources.remote.appreview.models

import kotlinx.serialization.Serializable

/* Types are nullable with `null` default*/
@Serializable
data class AppUsageDto(
    val numberOfDaysSinceFirstAppStarted: Int? = null,
    val appResumeCount: Int? = null,
    val numberOfDaysForResumeCount: Int? = null,
    val fullEpisodeWatchedCount: Int? = null,
    val numberOfDaysWithoutCrash: Int? = null,
    val currentSessionPlayerFatalErrorCount: Int? = null,
    val isActive: Boolean? = null,
)
