package com.syvetro.fx.cast.models

/** The media the cast receiver plays, as the cast controls show it. */
data class PlayingMedia(
    val id: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val progressMs: Long,
    val isPlaying: Boolean,
    val isPlayingAd: Boolean,
    val isLive: Boolean,
    val accessibilityOptions: AccessibilityOptions,
)
