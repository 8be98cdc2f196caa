/*
 * Lists the media kinds and adds checks on a nullable type that sort them into PVR, audio-only and
 * live groups, each using an else default.
 */
package com.syvetro.fx.analytics.models.media

/**
 * The kinds of media the analytics trackers tell apart.
 */
enum class MediaType {
    AUDIOBOOK,
    PROGRAMME_EPISODE_AUDIO,
    LIVE_AUDIO,
    VIDEO_TOU_TV,
    LIVE_TOU_TV,
    WEBRADIO,
    PODCAST,
    ALBUM,
    WEBRADIO_ANNOUNCEMENT,
    PROGRAMME_CLIP_AUDIO,
    RC_VIDEO,
    RC_VIDEO_LIVE,
    RC_AUDIO,
    RC_AUDIO_LIVE,
    RC_VIDEO_PVR_LIVE,
    RC_VIDEO_PVR_TRANSITION,
    RC_VIDEO_PVR_VOD,
}

/**
 * Only the PVR live and transition kinds match, so RC_VIDEO_PVR_VOD and null give false.
 */
fun MediaType?.isPvr(): Boolean {
    return when (this) {
        MediaType.RC_VIDEO_PVR_LIVE,
        MediaType.RC_VIDEO_PVR_TRANSITION -> true

        else -> false
    }
}

/**
 * Names the video kinds and defaults the rest to true, so null counts as audio-only.
 */
fun MediaType?.isAudioOnly(): Boolean {
    return when (this) {
        MediaType.VIDEO_TOU_TV,
        MediaType.LIVE_TOU_TV,
        MediaType.RC_VIDEO,
        MediaType.RC_VIDEO_LIVE,
        MediaType.RC_VIDEO_PVR_LIVE,
        MediaType.RC_VIDEO_PVR_TRANSITION,
        MediaType.RC_VIDEO_PVR_VOD -> false

        else -> true
    }
}

/**
 * Null gives false, and PVR VOD is not live.
 */
fun MediaType?.isLive(): Boolean {
    return when (this) {
        MediaType.LIVE_TOU_TV,
        MediaType.LIVE_AUDIO,
        MediaType.RC_VIDEO_LIVE,
        MediaType.RC_AUDIO_LIVE,
        MediaType.RC_VIDEO_PVR_LIVE,
        MediaType.RC_VIDEO_PVR_TRANSITION -> true

        else -> false
    }
}
