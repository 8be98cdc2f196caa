package com.syvetro.fx.analytics.models.player

/**
 * The player states the analytics trackers tell apart.
 */
enum class PlayerState {
    NO_SOURCE,
    READY_TO_PLAY,
    BUFFERING,
    PLAYING_CONTENT,
    PLAYING_AD,
    PAUSED,
    PLAYBACK_COMPLETED,
    PLAYLIST_PLAYBACK_COMPLETED,
    OTHERS,
}
