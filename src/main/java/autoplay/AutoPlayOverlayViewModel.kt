package autoplay

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The overlay that covers the TV screens while a requested autoplay is on its way to the player.
 * One instance is shared by MainActivityTv (which binds it) and the show and live pages.
 */
class AutoPlayOverlayViewModel {
    private var autoPlayRequested = false
    private var locked = false
    private val loadingVisibleMutable = MutableStateFlow(false)

    /** The overlay's visibility, as the phone pages' bindings read it. */
    val loadingVisible: StateFlow<Boolean> = loadingVisibleMutable

    /** The same visibility, as MainActivityTv's binding reads it. */
    val isVisible: LiveData<Boolean> = loadingVisible.asLiveData()

    fun setAutoPlayRequested(requested: Boolean) {
        autoPlayRequested = requested
        locked = false
        update()
    }

    /** Content that needs a higher tier does not play by itself, so the overlay goes away. */
    fun setLocked(locked: Boolean) {
        this.locked = locked
        update()
    }

    fun show(isPlayable: Boolean) = setLocked(!isPlayable)

    fun onPlaybackDenied() = setAutoPlayRequested(false)

    /** Back on the TV screens (from the player or elsewhere): nothing is pending any more. */
    fun onResume() = setAutoPlayRequested(false)

    private fun update() {
        loadingVisibleMutable.value = autoPlayRequested && !locked
    }
}
