package com.syvetro.fx.player.ads.models

import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * A data class containing different operations on a player.
 *
 * - [currentPositionPeriodMs]: Returns the playback position in the current period, in milliseconds.
 * - [durationMs]: Returns the duration, in milliseconds.
 * - [volume]: Returns the volume.
 * - [startContent]: (media, request) -> Starts the given content.
 * - [seekTo]: (positionMs) -> Seeks to a position, in milliseconds.
 * - [play]: () -> Starts playback.
 */
data class PlayerInteractionExecutables(
    val currentPositionPeriodMs: () -> Long,
    val durationMs: () -> Long,
    val volume: () -> Int,
    val startContent: (PlayableMedia, MediaRequest) -> Unit,
    val seekTo: (Long) -> Unit,
    val play: () -> Unit
)
