package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * An image of the catalog, by its address.
 */
@Serializable
data class ImageDto(
    val url: String? = null,
)
