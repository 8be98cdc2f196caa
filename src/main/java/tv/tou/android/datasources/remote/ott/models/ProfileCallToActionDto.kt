/*
 * Serializable call-to-action fields, each null when its key is absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileCallToActionDto(
    val text: String? = null,
    val url: String? = null,
    val action: String? = null,
    val isExternal: Boolean? = null
)
