/*
 * Serializable request body: two flags plus a GemAppAnalyticsRequest, encoded under the keys
 * pageview, media and mediaprops.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaSessionBody(
    @SerialName("pageview")
    val pageView :Boolean,
    val media :Boolean,
    @SerialName("mediaprops")
    val mediaProps : GemAppAnalyticsRequest
)
