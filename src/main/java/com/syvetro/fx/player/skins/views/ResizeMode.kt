package com.syvetro.fx.player.skins.views

/** How the video fits the player view; PlayerView.applyResizeMode maps each to media3's AspectRatioFrameLayout mode. */
enum class ResizeMode {
    RESIZE_MODE_FIT,
    RESIZE_MODE_FIXED_WIDTH,
    RESIZE_MODE_FIXED_HEIGHT,
    RESIZE_MODE_FILL,
    RESIZE_MODE_ZOOM
}
