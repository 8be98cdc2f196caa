package autoplay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The overlay that covers the TV screens while a requested autoplay is on its way to the player.
 * One instance is shared by MainActivityTv (which binds it) and the show and live pages.
 */
class AutoPlayOverlayViewModel {
    private var autoPlayRequested = false
    private var locked = false
    private val visibleMutable = MutableLiveData(false)

    val isVisible: LiveData<Boolean> = visibleMutable

    /** The same visibility as a flow, for the phone pages' bindings. */
    private val loadingVisibleMutable = MutableStateFlow(false)
    val loadingVisible: StateFlow<Boolean> = loadingVisibleMutable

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
        visibleMutable.postValue(autoPlayRequested && !locked)
        loadingVisibleMutable.value = autoPlayRequested && !locked
    }
}
