package services

import com.syvetro.fx.player.controller.models.PlayerException
import contracts.PlayerExtension

/**
 * The controller's own extension; its errors go to the controller's error listeners.
 */
class DefaultPlayerExtension(private val onError: (PlayerException) -> Unit) : PlayerExtension
