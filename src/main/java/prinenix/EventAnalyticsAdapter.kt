/*
 * Turns player callbacks into EventAnalyticsController calls. Each callback reads the player's
 * position as it arrives and passes it as the playhead, so every event carries where playback
 * stood when it fired. Player states map to playing, paused, buffering and session-complete, and
 * each ad callback maps to one onAd call with its event type.
 */
package prinenix

import app.player.events.PlayerListener
import com.syvetro.fx.player.controller.models.PlayerControllerState
import controller.playback.CurrentMediaCallback
import eventanalytics.EventAnalyticsController
import eventanalytics.MediaEvent.Type
import services.PlayerController

/**
 * Hands one playback session's player events to its EventAnalyticsController, with the player's position as the
 * playhead. GemAnalyticsService registers it on the player and tells it when the app leaves the foreground.
 */
class EventAnalyticsAdapter(
    private val controller: EventAnalyticsController,
    private val playerController: PlayerController<*>
) : PlayerListener {

    /**
     * Read fresh on every event, never cached.
     */
    private fun playhead(): Long = playerController.getCurrentPosition()

    override fun onPlayerStateChanged(playerState: PlayerControllerState, currentMediaCallback: CurrentMediaCallback) {
        // Both end states close the session; any other state sends nothing.
        when (playerState) {
            PlayerControllerState.PLAYING_CONTENT -> controller.onPlaying(playhead())
            PlayerControllerState.PAUSED -> controller.onPaused(playhead())
            PlayerControllerState.BUFFERING -> controller.onBuffering(playhead())
            PlayerControllerState.END_OF_MEDIA, PlayerControllerState.END_OF_PLAYLIST -> controller.onSessionComplete(playhead())
            else -> Unit
        }
    }

    /**
     * Ad positions arrive as millisecond doubles and are truncated, so 1500.9 ms becomes 1500.
     */
    override fun onAdBreakStarted(adBreakIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakDurationInMs: Double) =
        controller.onAd(Type.AD_BREAK_STARTED, playhead(), adBreakIndex.toLong(), adBreakPositionInMs.toLong())

    override fun onAdBreakCompleted(adBreakIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakDurationInMs: Double) =
        controller.onAd(Type.AD_BREAK_COMPLETED, playhead(), adBreakIndex.toLong(), adBreakPositionInMs.toLong())

    /**
     * Ad start and completion also pass the ad's id and index; break events pass only the break's
     * index and position.
     */
    override fun onAdStarted(adId: String, adIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakIndex: Int, adPositionInMs: Double) =
        controller.onAd(Type.AD_STARTED, playhead(), adBreakIndex.toLong(), adBreakPositionInMs.toLong(), adId, adIndex.toLong())

    override fun onAdCompleted(adId: String, adIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakIndex: Int, adPositionInMs: Double) =
        controller.onAd(Type.DAL_AD_COMPLETED, playhead(), adBreakIndex.toLong(), adBreakPositionInMs.toLong(), adId, adIndex.toLong())

    /** The app left the foreground: the open session closes there. */
    fun handleAppLifecycleEvent() = controller.onSessionComplete(playhead())
}
