/*
 * Holds app-review thresholds and counters decoded with kotlinx.serialization, mapping each
 * PascalCase serialized key to a camelCase property.
 */
package tv.tou.android.datasources.remote.appreview.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that lacks any of these keys still
 * decodes, and the missing value reads as null.
 */
@Serializable
data class AppReviewModel(
    @SerialName("NumberOfDaysSinceFirstAppStarted")
    val numberOfDaysSinceFirstAppStarted: Int? = null,
    @SerialName("AppResumeCount")
    val appResumeCount: Int? = null,
    @SerialName("NumberOfDaysForResumeCount")
    val numberOfDaysForResumeCount: Int? = null,
    @SerialName("FullEpisodeWatchedCount")
    val fullEpisodeWatchedCount: Int? = null,
    @SerialName("NumberOfDaysWithoutCrash")
    val numberOfDaysWithoutCrash: Int? = null,
    @SerialName("CurrentSessionPlayerFatalErrorCount")
    val currentSessionPlayerFatalErrorCount: Int? = null,
    @SerialName("IsActive")
    val isActive: Boolean? = null,
)
