package com.syvetro.fx.player.skins.models

/**
 * How PlayerView shows a skin: only when [isEnabled], and only in the modes whose bits are set in
 * [flags] (2: content playing, 4: ad playing).
 */
data class SkinConfiguration(
    val isEnabled: Boolean,
    val flags: Int,
)
