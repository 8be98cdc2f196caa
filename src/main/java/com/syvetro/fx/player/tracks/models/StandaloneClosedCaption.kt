package com.syvetro.fx.player.tracks.models

/** A caption file served beside the stream. */
data class StandaloneClosedCaption(
    val language: String,
    val url: String,
    val mimeType: String,
    val label: String,
)
