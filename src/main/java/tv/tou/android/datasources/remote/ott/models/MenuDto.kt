/*
 * Serializable menu holding optional item lists per category, each null when its key is absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized keys formats, networks and collections are read into types, network and subject.
 */
@Serializable
data class MenuDto(
    @SerialName("formats")
    val types: List<MenuItemDto>? = null,
    val genre: List<MenuItemDto>? = null,
    val genres: List<MenuItemDto>? = null,
    @SerialName("networks")
    val network: List<MenuItemDto>? = null,
    @SerialName("collections")
    val subject: List<MenuItemDto>? = null,
)
