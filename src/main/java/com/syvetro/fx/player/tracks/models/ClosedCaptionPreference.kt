package com.syvetro.fx.player.tracks.models

/**
 * A value for the preferred closed captions behavior.
 */
enum class ClosedCaptionPreference {
    FORCE_SHOW,
    FORCE_HIDE,
    /**
     * Neither forces captions to show nor forces them to hide.
     */
    DEFAULT
}
