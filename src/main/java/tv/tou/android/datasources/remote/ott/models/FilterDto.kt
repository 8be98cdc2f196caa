/*
 * Serializable filter whose key, title and tagType are each null when missing.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class FilterDto(
    val key: String? = null,
    val title: String? = null,
    val tagType: String? = null
)
