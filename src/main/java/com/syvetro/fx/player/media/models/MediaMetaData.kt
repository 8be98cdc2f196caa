package com.syvetro.fx.player.media.models

/** What the player shows of a media (notification, session). */
data class MediaMetaData(
    val title: String? = null,
    val artist: String? = null,
    val description: String? = null,
)
