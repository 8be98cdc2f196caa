/*
 * Seventeen constants naming the kinds of media analytics report; the enum holds no data or
 * behaviour beyond these names.
 */
package com.syvetro.fx.player.analytics.models

/** The kind of media analytics report. */
enum class AnalyticsMediaType {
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
