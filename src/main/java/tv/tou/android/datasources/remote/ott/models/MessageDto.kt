/*
 * Holds a serializable type and message pair, each null when missing.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class MessageDto(
    val type: String? = null,
    val message: String? = null,
)
