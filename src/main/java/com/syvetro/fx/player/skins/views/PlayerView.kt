/*
 * Extends the Media3 player view with a list of overlay skins that are driven by a
 * PlayerController. setController registers a state listener under this view's random sessionId
 * and attaches the skins already added. Skins added later are attached at once if a controller is
 * present. When playback turns to content or ads, skins are shown or hidden by their enabled flag
 * and by a bitmask matching the current mode. Touches also feed a gesture detector and a scale
 * detector that share one GestureCallbacks.
 */
package com.syvetro.fx.player.skins.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.AspectRatioFrameLayout
import com.syvetro.fx.player.controller.models.PlayerControllerState
import gestures.GestureCallbacks
import java.util.UUID
import services.PlayerController
import ca.cbc.android.cbctv.R

open class PlayerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : androidx.media3.ui.PlayerView(context, attrs, defStyleAttr) {

    /**
     * Key under which the controller state listener is registered
     */
    private val sessionId = UUID.randomUUID().toString()
    private val skins = mutableListOf<PlayerSkinView>()
    private var controller: PlayerController<*>? = null
    /**
     * Both detectors below report to this one object, so taps, scrolls and pinches reach the same
     * callbacks.
     */
    val gestureListener = GestureCallbacks(0.2f)
    private val scaleDetector = ScaleGestureDetector(context, gestureListener)
    private val gestureDetector = GestureDetector(context, gestureListener)

    fun hideAllSkins(){
        skins.forEach {
            it.hide()
        }
    }

    private fun attachSkin(skin: PlayerSkinView, controller: PlayerController<*>?) {
        // Skins added before any controller exists stay unattached until setController attaches
        // them.
        if (controller == null) return

        skin.attach(controller)
    }

    init {
        // Reads useController from the XML attributes.
        if (attrs != null) {
            // The finally block recycles the styled attributes even if reading them throws.
            // useController falls back to false when the attribute is absent.
            context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerView, 0, 0).apply {
                try {
                    useController = getBoolean(R.styleable.PlayerView_use_controller, false)
                } finally {
                    recycle()
                }
            }
        }
    }

    open fun setController(controller: PlayerController<*>) {
        // Keying the listener by sessionId lets detachAllSkins remove exactly this view's listener
        // later.
        controller.eventsService.addPlayerStateListener(sessionId) { applyControllerState(it) }
        skins.forEach { skin ->
            attachSkin(skin, controller)
        }

        // The controller is stored after the skins are attached, and isSkinAllowed and later
        // addSkin calls read it from here.
        this.controller = controller
    }

    private fun applyControllerState(state: PlayerControllerState) {
        when (state) {
            // Every other state leaves the skins as they are.
            PlayerControllerState.PLAYING_CONTENT -> refreshSkinVisibility()
            PlayerControllerState.PLAYING_AD -> refreshSkinVisibility()
            else -> {}
        }
    }
    private fun isSkinAllowed(skin: PlayerSkinView): Boolean {
        // 4: ad playing, 2: content playing
        val flag = if (controller?.isPlayingAd() == true) {
            4
        } else {
            2
        }

        return (skin.skinConfiguration.flags and flag) == flag
    }

    private fun refreshSkinVisibility() {
        // Skins are re-evaluated only if at least one is visible now. If all are hidden, a state
        // change shows none of them.
        skins.firstOrNull { it.visibility == View.VISIBLE }?.also {
            removeHiddenSkins()
        }
    }

    fun releaseSkins() = detachAllSkins()

    fun addSkin(view: PlayerSkinView) {
        // contains uses equals, so adding the same skin twice does nothing.
        if (!skins.contains(view)) {
            attachSkin(view, controller)
            skins.add(view)
        }
    }

    fun removeHiddenSkins() {
        val skinIdsToShow = skins
            .asSequence()
            .filter { it.skinConfiguration.isEnabled }
            .filter(::isSkinAllowed)
            .toSet()

        // This is the set difference of the list: every skin that was not selected to show.
        val skinIdsToHide = skins - skinIdsToShow

        skinIdsToHide.forEach(PlayerSkinView::hide)
        skinIdsToShow.forEach(PlayerSkinView::show)
    }

    fun detachAllSkins() {
       skins.forEach {
          it.detach()
       }
        skins.clear()
        // The listener is removed, but the controller reference is kept.
        controller?.eventsService?.removePlayerStateListener(sessionId)
    }

    fun applyResizeMode(playerResizeMode: ResizeMode) {
        resizeMode = when (playerResizeMode) {
            ResizeMode.RESIZE_MODE_ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            ResizeMode.RESIZE_MODE_FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            ResizeMode.RESIZE_MODE_FIXED_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            ResizeMode.RESIZE_MODE_FIXED_HEIGHT -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            ResizeMode.RESIZE_MODE_FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            gestureDetector.onTouchEvent(ev)
            scaleDetector.onTouchEvent(ev)
            super.dispatchTouchEvent(ev)
        }
        // Always reports the event as consumed, even when ev is null and nothing was dispatched.
        return true
    }

    /**
     * This is an exact match on 4, so a skin with flags 6 is left out even though it may show
     * during ads.
     */
    fun getAdSkinViews(): List<ViewGroup> = skins
        .filter { it.skinConfiguration.flags == 4  }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
}
