package com.syvetro.fx.api.media.models

/** One bitrate of a validated stream, with its frame size and its label ("720p"). */
data class BitrateModel(
    val bitrate: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val label: String? = null,
)
