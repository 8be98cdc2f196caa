/*
 * Serializable next, previous and action strings, each defaulting to null when omitted.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class ChainingDto(
    val next: String? = null,
    val previous: String? = null,
    val action: String? = null
)
