/*
 * Reports playback as finished when the controller is in END_OF_MEDIA, or when its current
 * position has reached or passed the content duration.
 */
package app.playback2

import services.PlayerController
import com.syvetro.fx.player.controller.models.PlayerControllerState

fun PlayerController<*>.isPlaybackFinished(): Boolean = isAtEnd()

private fun PlayerController<*>.isAtEnd(): Boolean = getState() == PlayerControllerState.END_OF_MEDIA || getCurrentPosition() >= getContentDuration()
