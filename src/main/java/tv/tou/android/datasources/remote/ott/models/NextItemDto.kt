/*
 * Serializable next-item record; airDate has no default, so decoding fails when it is missing.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class NextItemDto(
    val title: String? = null,
    val airDate: String,
)
