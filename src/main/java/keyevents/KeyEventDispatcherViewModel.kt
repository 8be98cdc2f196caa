package keyevents

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Turns the remote's keys into [RemoteAction]s for the TV player. A key it takes is consumed on
 * both its down and up events and sent once, on the down event; a key it leaves goes on to the
 * focused view.
 */
class KeyEventDispatcherViewModel : ViewModel() {

    private val actions = MutableSharedFlow<RemoteAction>(extraBufferCapacity = 16)

    val remoteActions: SharedFlow<RemoteAction> = actions.asSharedFlow()

    fun handleKeyDown(uiState: UiState, event: KeyEvent): Boolean {
        val action = toAction(event.keyCode) ?: return false
        if (!isHandledIn(uiState, action)) return false
        if (event.action == KeyEvent.ACTION_DOWN) actions.tryEmit(action)
        return true
    }

    /** An error or the chaining panel keeps its buttons' focus, and option buttons keep the d-pad. */
    private fun isHandledIn(uiState: UiState, action: RemoteAction): Boolean = when (uiState) {
        UiState.PlaybackError, UiState.AutomaticChaining -> action == RemoteAction.Back
        UiState.VideoOptions -> action !in DPAD_ACTIONS
        UiState.MediaActions, UiState.None -> true
    }

    private fun toAction(keyCode: Int): RemoteAction? = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> RemoteAction.Back
        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> RemoteAction.PlayPauseToggle
        KeyEvent.KEYCODE_DPAD_UP -> RemoteAction.DpadUp
        KeyEvent.KEYCODE_DPAD_DOWN -> RemoteAction.DpadDown
        KeyEvent.KEYCODE_DPAD_LEFT -> RemoteAction.DpadLeft
        KeyEvent.KEYCODE_DPAD_RIGHT -> RemoteAction.DpadRight
        KeyEvent.KEYCODE_MEDIA_REWIND -> RemoteAction.Rewind
        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> RemoteAction.FastForward
        KeyEvent.KEYCODE_CAPTIONS -> RemoteAction.ClosedCaptions
        else -> null
    }

    private companion object {
        val DPAD_ACTIONS = setOf(
            RemoteAction.DpadUp, RemoteAction.DpadDown, RemoteAction.DpadLeft, RemoteAction.DpadRight,
            RemoteAction.PlayPauseToggle,
        )
    }
}
