/*
 * Holds serializable content details; genre and media may be missing from input and then decode as
 * null.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.Serializable

@Serializable
data class NavigationContent(
    val title: String,
    val cms: String,
    val channel: String,
    val genre: String? = null,
    val id: String,
    val media: ContentMedia? = null
)
