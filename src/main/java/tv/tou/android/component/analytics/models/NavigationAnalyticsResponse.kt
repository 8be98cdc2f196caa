/*
 * Describes navigation analytics data for kotlinx.serialization, with NavigationContent nested
 * inside it.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any key is missing except title and userTier, which default to null; three
 * properties map to lowercase keys.
 */
@Serializable
class NavigationAnalyticsResponse(
    @SerialName("contentarea")
    val contentArea: String,
    @SerialName("contenttype")
    val contentType: String,
    @SerialName("contenttier")
    val contentTier: String,
    val subsection1: String,
    val subsection2: String,
    val subsection3: String,
    val subsection4: String,
    val pillar: String,
    val title: String? = null,
    val userTier: String? = null,
    val url: String,
    val content: NavigationContent,
)
