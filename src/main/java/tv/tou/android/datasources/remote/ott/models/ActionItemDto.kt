package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Data class representing an action item. All fields are optional.
 */
@Serializable
data class ActionItemDto(
    val url: String? = null,
    val label: String? = null,
    val applicableTiers: List<String> = emptyList(),
    val type: String? = null,
    val action: String? = null,
    val isExternal: Boolean = false
)
