package tv.tou.android.video

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.settings.AppSettings
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.tracks.models.ClosedCaptionPreference
import com.syvetro.fx.player.tracks.models.TrackType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import services.PlayerController
import viewutils.uniqueId

/**
 * The TV player's options skin (the captions button above the playback controls): keeps the captions
 * type the screen was started or recreated with, hands it to each media's track manager, and turns the
 * captions on or off when they are chosen while the controls are shown.
 */
class OptionsSkinViewModel(
    private val playerController: PlayerController<*>,
    private val appPreferences: AppSettings,
) : ViewModel() {

    private var captionsType = ClosedCaptionPreference.DEFAULT
    // The TV player's options panel shows while this is set.
    val isControlsOverlayShown = ObservableBoolean()
    private val playAndShowControls = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun playAndShowControlsEvents(): Flow<Unit> = playAndShowControls

    fun registerEventBus() {
        playerController.eventsService.addPlayerStateListener(this.uniqueId(), ::onPlayerStateChanged)
    }

    fun unregisterEventBus() {
        playerController.eventsService.removePlayerStateListener(this.uniqueId())
    }

    /**
     * The bundle's captions type wins; without one, the user's closed captions setting decides.
     */
    fun restoreCaptionsType(state: Bundle) {
        captionsType = state.getString(CAPTIONS_TYPE)?.let(ClosedCaptionPreference::valueOf)
            ?: if (appPreferences.playbackClosedCaptionActivated.getValue() == true) {
                ClosedCaptionPreference.FORCE_SHOW
            } else {
                ClosedCaptionPreference.DEFAULT
            }
    }

    fun onShowControlsOverlay() {
        isControlsOverlayShown.set(true)
    }

    fun onHideControlsOverlay() {
        isControlsOverlayShown.set(false)
    }

    /**
     * The captions choice (the remote's captions key) flips the captions, saves the choice as the
     * user's setting and applies it to the playing media at once; the controls then play and show.
     */
    fun onAudioChosen() {
        if (!isControlsOverlayShown.get()) return
        val show = captionsType != ClosedCaptionPreference.FORCE_SHOW
        captionsType = if (show) ClosedCaptionPreference.FORCE_SHOW else ClosedCaptionPreference.FORCE_HIDE
        appPreferences.playbackClosedCaptionActivated.setValue(show)
        playerController.trackManager?.let { trackManager ->
            trackManager.setClosedCaptionPreference(captionsType)
            if (show) {
                trackManager.getSubtitleTracks().firstOrNull()?.let(trackManager::selectTrack)
            } else {
                trackManager.selectTrackType(TrackType.CLOSED_CAPTION)
            }
        }
        playAndShowControls.tryEmit(Unit)
    }

    // Each media gets a new track manager once it is playable; it applies the captions type when its tracks load.
    private fun onPlayerStateChanged(state: PlayerControllerState) {
        if (state == PlayerControllerState.MEDIA_PLAYABLE) {
            playerController.trackManager?.setClosedCaptionPreference(captionsType)
        }
    }

    companion object {
        const val CAPTIONS_TYPE = "captions_type"
    }
}
