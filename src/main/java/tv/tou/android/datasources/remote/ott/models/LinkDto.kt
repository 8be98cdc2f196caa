/*
 * Serializable link record in which every field defaults to null, so input that lacks any of these
 * properties still decodes.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class LinkDto(
    val key: String? = null,
    val text: String? = null,
    val url: String? = null,
    val action: String? = null,
    val isExternal: Boolean? = null
)
