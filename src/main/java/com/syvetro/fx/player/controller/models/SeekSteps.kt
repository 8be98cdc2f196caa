package com.syvetro.fx.player.controller.models

/** How far, in milliseconds, the player seeks forward and backward in one step. */
data class SeekSteps(
    val forward: Long,
    val backward: Long,
)
