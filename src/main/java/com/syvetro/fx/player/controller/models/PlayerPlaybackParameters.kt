package com.syvetro.fx.player.controller.models

/**
 * The playback parameters the player reports: the speed factor (1 is normal speed).
 */
data class PlayerPlaybackParameters(val speed: Float)
