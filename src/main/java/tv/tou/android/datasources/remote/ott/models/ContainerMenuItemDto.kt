/*
 * Serializable menu container with an optional title, one featured item, and lists of category and
 * other items; any field missing from the input decodes to null.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class ContainerMenuItemDto(
    val title: String? = null,
    val featured: MenuItemDto? = null,
    val categories: List<MenuItemDto>? = null,
    val others: List<MenuItemDto>? = null
)
