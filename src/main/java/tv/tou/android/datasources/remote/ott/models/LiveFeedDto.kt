/*
 * Serializable label and integer value pair where value is required and label defaults to null.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class LiveFeedDto(
    val label: String? = null,
    val value: Int
)
