/*
 * Serializable model of one action entry, whose isSelected flag defaults to false when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class ActionDto(
    val key: String?,
    val title: String?,
    val url: String?,
    val isSelected: Boolean = false,
    val imageUrl: String?
)
