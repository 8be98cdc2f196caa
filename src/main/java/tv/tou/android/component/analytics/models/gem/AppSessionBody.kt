/*
 * Serializable pair of flags, pageview and media, that by default describes a page-view session
 * with media off.
 */
package tv.tou.android.component.analytics.models.gem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppSessionBody(
    @SerialName("pageview")
    val pageView: Boolean = true,

    @SerialName("media")
    val media: Boolean = false,
)
