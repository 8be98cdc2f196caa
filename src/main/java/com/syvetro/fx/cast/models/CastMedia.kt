package com.syvetro.fx.cast.models

/**
 * A media to load on the cast receiver, with what the receiver needs to validate and play it
 * (app code, tokens) and to show it (titles, image). Positions and durations are in milliseconds.
 */
data class CastMedia(
    val id: String,
    val title: String,
    val subTitle: String? = null,
    val imageUrl: String? = null,
    val appInstanceId: String? = null,
    val profileId: String? = null,
    val userToken: String? = null,
    val authToken: String? = null,
    val duration: Long = 0L,
    val currentPosition: Long = 0L,
    val appCode: String,
    val mediaInfoCount: Int = 0,
    val url: String? = null,
    val hasAlreadyStartedInApp: Boolean = false,
    val autoplay: Boolean = true,
    val streamType: Int = STREAM_TYPE_BUFFERED,
    val contentType: String = "application/x-mpegurl",
    val metadataType: Int = MEDIA_TYPE_MOVIE,
    val preloadTime: Long = 0L,
    val seriesTitle: String? = null,
    val seasonNumber: Long? = null,
    val episodeNumber: Long? = null,
    val deviceType: String? = null,
    val omnitureUniqueUserId: String? = null,
    val customData: Map<String, String> = emptyMap(),
    val images: Map<String, String> = emptyMap(),
) {
    companion object {
        /** The Cast SDK's MediaInfo.STREAM_TYPE_BUFFERED. */
        const val STREAM_TYPE_BUFFERED = 1

        /** The Cast SDK's MediaMetadata.MEDIA_TYPE_MOVIE. */
        const val MEDIA_TYPE_MOVIE = 1
    }
}
