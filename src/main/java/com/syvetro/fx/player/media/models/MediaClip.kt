package com.syvetro.fx.player.media.models

/** The part of a media to play, in milliseconds. */
data class MediaClip(
    val startPositionMs: Long,
    val endPositionMs: Long,
)
