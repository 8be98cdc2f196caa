package com.syvetro.fx.cast.models

/** The cast receiver's position and the media's duration, in milliseconds. */
data class PlayerProgress(
    val position: Long,
    val duration: Long,
)
