/*
 * Serializable error entry whose code and message both default to null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeErrorDto(
    val code: Int? = null,
    val message: String? = null,
)
