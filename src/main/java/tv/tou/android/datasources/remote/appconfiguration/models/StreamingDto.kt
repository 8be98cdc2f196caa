/*
 * Holds the streaming app codes decoded from the remote app configuration.
 */
package tv.tou.android.datasources.remote.appconfiguration.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, each key must appear in the JSON, though its value may be null.
 */
@Serializable
data class StreamingDto(
    @SerialName("appCodeForVod") val appCodeForVod: String?,
    @SerialName("appCodeForLive") val appCodeForLive: String?,
    @SerialName("appCodeForQuickturn") val appCodeForQuickturn: String?
)
