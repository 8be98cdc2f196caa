package com.syvetro.fx.player.tracks.models

/**
 * Enum indicating the type of a track.
 */
enum class TrackType {
    VIDEO,
    AUDIO,
    CLOSED_CAPTION,
    /**
     * For a track that matches none of the other types.
     */
    UNKNOWN
}
