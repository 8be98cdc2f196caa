/*
 * Serializable filter link with an optional url and title, both null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class NavigationFilterDto(
    val url: String? = null,
    val title: String? = null,
)
