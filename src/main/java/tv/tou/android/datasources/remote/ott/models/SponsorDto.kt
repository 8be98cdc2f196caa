/*
 * Serializable sponsor entry whose fields all default to null, so missing keys still decode.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SponsorDto(
    val title: String? = null,
    val url: String? = null,
    val altText: String? = null,
    val destinationUrl: String? = null,
)
