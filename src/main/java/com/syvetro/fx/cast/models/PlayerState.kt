package com.syvetro.fx.cast.models

/** What the cast receiver's player is doing. */
enum class PlayerState {
    UNKNOWN,
    IDLE,
    LOADING,
    BUFFERING,
    PLAYING,
    PAUSED,
    PLAYBACK_LOADING,
    PLAYBACK_STOPPED,
    PLAYBACK_FINISHED,
    PLAYBACK_ERROR,
}
