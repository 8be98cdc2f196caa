package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Recursive: subMenuItems contain MenuItemDto again.
 */
@Serializable
data class MenuItemDto(
    val title: String? = null,
    val image: ImageDto? = null,
    val url: String? = null,
    val subMenuItems: List<MenuItemDto>? = null,
    val background: BackgroundDto? = null,
)
