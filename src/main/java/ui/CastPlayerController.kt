/*
 * Adapts a CastController to the CastControls view model by turning each flow the service
 * publishes into LiveData when the controller is built and forwarding each command to a service
 * call. Relative seeks are offset from the caller's position and then go through seekTo, so all
 * seeking reaches the service by one path.
 */
package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import cast2.CastController
import com.syvetro.fx.cast.models.PlayerProgress
import com.syvetro.fx.cast.models.PlayerState
import com.syvetro.fx.cast.models.PlayingMedia
import kotlinx.coroutines.flow.map

/**
 * Implements [CastControls] on top of the cast service
 */
class CastPlayerController(private val castService: CastController) : CastControls() {

    companion object {
        /**
         * Fifteen seconds in milliseconds, so a caller at 60000 seeking forward asks the service
         * for 75000.
         */
        private const val SEEK_JUMP = 15 * 1000L
    }

    /**
     * A null status message is mapped to an empty string, so observers never receive null.
     */
    override val deviceName: LiveData<String> = castService.statusMessages.map { it.orEmpty() }.asLiveData()
    override val playingMedia: LiveData<PlayingMedia?> = castService.playingMedia.asLiveData()
    override val playerState: LiveData<PlayerState> = castService.playerStates.asLiveData()
    override val progress: LiveData<PlayerProgress?> = castService.progress.asLiveData()

    /**
     * Read once at construction, so later configuration changes on the service are not reflected here.
     */
    override val volume: Int = castService.configuration.placeholderImageId

    override fun seekBackward(position: Long) {
        seekTo(position - SEEK_JUMP)
    }

    override fun seekForward(position: Long) {
        seekTo(position + SEEK_JUMP)
    }

    override fun seekTo(position: Long) {
        castService.seek(position)
    }

    override fun stop() {
        castService.stop()
    }

    override fun skipNext() {
        castService.play()
    }

    override fun togglePlayPause() {
        if (castService.isPlaying) castService.pause() else {
            if (castService.isCasting) castService.disconnect()
        }
    }
}
