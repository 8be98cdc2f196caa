/*
 * Serializable body carrying pageview and media flags plus a request object serialized under the
 * key mediaprops.
 */
package tv.tou.android.component.analytics.models.gem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaSessionBody(
    @SerialName("pageview") val pageView: Boolean,
    val media: Boolean,
    @SerialName("mediaprops") val mediaProps: GemAppAnalyticsRequest
)
