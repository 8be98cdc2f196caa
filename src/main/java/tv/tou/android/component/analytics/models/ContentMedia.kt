/*
 * Serializable pair of optional season and episode strings; either may be omitted, defaulting to
 * null.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.Serializable

@Serializable
data class ContentMedia(
    val season: String? = null,
    val episode: String? = null,
)
