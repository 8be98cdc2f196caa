package backpress

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Relays the activity's back presses to whoever observes them; a press nobody collects is dropped.
 */
class BackPressEventHelper {
    private val _backPresses = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val backPresses: SharedFlow<Boolean> = _backPresses.asSharedFlow()

    fun notifyBackPress(pressed: Boolean) {
        _backPresses.tryEmit(pressed)
    }
}
