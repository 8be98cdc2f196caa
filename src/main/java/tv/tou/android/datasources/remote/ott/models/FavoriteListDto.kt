/*
 * Wraps favorites as a nullable string-to-string map, absent by default.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteListDto(
        val content: Map<String, String>? = null
)
