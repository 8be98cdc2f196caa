/*
 * Holds three serializable app-code strings, one each for VOD, live and quickturn streaming.
 */
package tv.tou.android.domain.video.model

import kotlinx.serialization.Serializable

@Serializable
data class StreamingConfiguration(
    val appCodeForVod: String,
    val appCodeForLive: String,
    val appCodeForQuickturn: String
)
