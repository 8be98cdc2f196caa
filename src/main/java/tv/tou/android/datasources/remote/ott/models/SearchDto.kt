package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails when any key is missing.
 */
@Serializable
data class SearchDto(
    val title: String,
    val searchableText: String,
    val image: ImageDto,
    val type: String,
    val url: String,
)
