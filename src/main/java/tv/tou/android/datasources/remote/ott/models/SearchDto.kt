package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails when any key but image is missing; a missing image decodes as null.
 */
@Serializable
data class SearchDto(
    val title: String,
    val searchableText: String,
    val image: ImageDto?,
    val type: String,
    val url: String,
)
