/*
 * Serializable wrapper for a list of error entries, null when the list is absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeErrorsDto(
    val errors: List<SubscribeErrorDto>? = null,
)
