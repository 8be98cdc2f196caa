/*
 * Immutable snapshot of player state for analytics, defaulting to IDLE, no position callback and
 * zero bandwidth and bitrate.
 */
package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.controller.models.PlayerControllerState

internal data class CurrentPlayerState(
    val playerState: PlayerControllerState = PlayerControllerState.IDLE,
    val getCurrentPositionCallback: (() -> Long)? = null,
    val playerType: Int = 2,
    val networkBandwidthKbps: Long = 0L,
    val currentBitrateInKbps: Long = 0L
)
