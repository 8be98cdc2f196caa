/*
 * Serializable title and URL pair for an external site, both optional.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class ExternalSiteDto(
        val title: String? = null,
        val url: String? = null,
)
