package com.syvetro.fx.player.skins.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.skins.models.SkinConfiguration
import java.util.UUID
import services.PlayerController

/**
 * A skin laid over PlayerView's video: PlayerView attaches it to the player controller, whose
 * state it follows while attached, and shows or hides it by its [skinConfiguration].
 */
abstract class PlayerSkinView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Key under which this skin's controller state listener is registered */
    private val sessionId = UUID.randomUUID().toString()
    private var controller: PlayerController<*>? = null

    abstract val skinConfiguration: SkinConfiguration

    fun attach(controller: PlayerController<*>) {
        this.controller = controller
        controller.eventsService.addPlayerStateListener(sessionId) { onControllerStateChanged(it) }
        attachPlayerController(controller)
        onPlayerReady()
    }

    fun detach() {
        controller?.eventsService?.removePlayerStateListener(sessionId)
        detachPlayerController()
    }

    fun show() {
        visibility = VISIBLE
        refreshControls()
    }

    fun hide() {
        visibility = GONE
    }

    open fun attachPlayerController(controller: PlayerController<*>) {}

    open fun detachPlayerController() {
        controller = null
    }

    open fun refreshControls() {}

    protected open fun onControllerStateChanged(state: PlayerControllerState) {}

    open fun onPlayerReady() {}
}
