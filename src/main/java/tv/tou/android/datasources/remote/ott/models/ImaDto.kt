package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * The ad tag of an ad break.
 */
@Serializable
data class ImaDto(
    val url: String? = null,
)
