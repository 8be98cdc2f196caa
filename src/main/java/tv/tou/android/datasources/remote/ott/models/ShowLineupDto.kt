/*
 * Models one decoded show lineup: its season, tier, items and links.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
data class ShowLineupDto(
    val key: String? = null,
    val title: String? = null,
    val tier: String? = null,
    val seasonNumber: Int? = null,
    val items: List<ShowLineupItemDto>? = null,
    val selectedTrailerUrl: String? = null,
    val url: String? = null,
)
