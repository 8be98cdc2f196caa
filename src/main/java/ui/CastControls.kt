/*
 * Declares what a cast-player screen binds to: LiveData properties carry the device name, current
 * media, progress and player state for observation, while the abstract command methods pass user
 * actions to whichever subclass backs this view model.
 */
package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.syvetro.fx.cast.models.PlayerProgress
import com.syvetro.fx.cast.models.PlayerState
import com.syvetro.fx.cast.models.PlayingMedia

/**
 * View model exposing the state and the controls of the cast player
 */
abstract class CastControls : ViewModel() {
    abstract fun stop()
    abstract fun togglePlayPause()
    abstract fun seekBackward(position: Long)
    abstract fun seekForward(position: Long)
    abstract fun skipNext()
    abstract fun seekTo(position: Long)
    abstract val deviceName: LiveData<String>
    abstract val playingMedia: LiveData<PlayingMedia?>
    abstract val progress: LiveData<PlayerProgress?>

    abstract val volume: Int
    abstract val playerState: LiveData<PlayerState>

}
