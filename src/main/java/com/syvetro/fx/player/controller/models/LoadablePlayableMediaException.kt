package com.syvetro.fx.player.controller.models

import java.io.IOException

/**
 * Carries the [PlayerException] of a failed playable-media load through the media source's loader
 * (which only passes IOExceptions on) up to the player's error listener.
 */
class LoadablePlayableMediaException(override val cause: PlayerException) : IOException(cause.message, cause)
