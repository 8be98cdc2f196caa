/*
 * Records playback completion and seek position; with no defaults, kotlinx.serialization decoding
 * fails if any field is absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class CompletionStatusDto(
    val completed: Boolean,
    val seekTimeInSeconds: Int,
    val seekTimePercentage: Float,
    val completionTimeSec: Int
)
