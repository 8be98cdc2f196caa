package com.syvetro.fx.player.controller.models

/**
 * The states the player controller reports to its listeners.
 */
enum class PlayerControllerState {
    IDLE,
    MEDIA_LIST_REQUESTED,
    MEDIA_PLAYABLE,
    BUFFERING,
    PLAYING_AD,
    PLAYING_CONTENT,
    PAUSED,
    SEEKING,
    STOPPED,
    END_OF_MEDIA,
    END_OF_PLAYLIST,
    TOGGLING_DAI,
}
