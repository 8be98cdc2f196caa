package veldatec

import account.AuthEventListener
import com.syvetro.fx.player.controller.models.PlayerControllerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import player.core.PlayerEvent2
import playback.listeners.ShowServiceKit
import playback.listeners.ShowServiceKitRegistry
import services.PlayerController
import viewutils.uniqueId
import kotlin.coroutines.CoroutineContext

/**
 * The presenter for automatic chaining.
 *
 * @property signInStateMonitor The monitor for sign-in state events.
 * @property showServiceKitProvider The registry for show service kits.
 * @property playerController The controller for the player.
 */
class AutomaticChainingPresenter(
    private val signInStateMonitor: AuthEventListener,
    private val showServiceKitProvider: ShowServiceKitRegistry,
    private val playerController: PlayerController<*>,
) : AutomaticChainingView, CoroutineScope {

    /**
     * The coroutine context for the presenter.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The kit for the show service.
     */
    private lateinit var showServiceKit: ShowServiceKit

    /**
     * Whether automatic chaining is enabled.
     */
    private var enabled: Boolean = false

    /**
     * Whether an action has already been sent.
     */
    private var actionSent: Boolean = false

    /**
     * Whether to start automatic chaining.
     */
    private val shouldStartChaining: Boolean
        get() = enabled && !actionSent

    /**
     * The coroutine job for the presenter.
     */
    private val job = SupervisorJob()

    /**
     * Dispatches the end-of-media action if chaining should start.
     */
    private fun onEndOfMedia() {
        // End of media and playNext share one flag, so only the first of them dispatches until the
        // sign-in monitor reports again.
        if (shouldStartChaining) {
            dispatchAction(PlayerEvent2.Release)
        }
    }

    /**
     * Dispatches an action to the show service.
     *
     * @param action The action to dispatch.
     */
    private fun dispatchAction(action: PlayerEvent2) {
        // The flag is set before the event is handled, so a reentrant end of media or playNext
        // during handleEvent cannot dispatch a second time.
        actionSent = true
        showServiceKit.showService.receivedListeners.handleEvent(action)
    }

    /**
     * Updates the state from the sign-in state monitor and resets the sent action.
     *
     * @param visible The value reported by the sign-in state monitor.
     */
    private fun updateVisibility(visible: Boolean) {
        // Chaining is enabled when the monitor reports false. Every report also clears actionSent,
        // allowing one more dispatch.
        enabled = !visible
        actionSent = false
    }

    /**
     * Cancels the automatic chaining action.
     */
    override fun cancel() {
        // enabled is cleared before unregistering, so a callback that arrives during
        // unregistration cannot dispatch. Both registrations use the same key that start used.
        enabled = false
        signInStateMonitor.unregister(this.uniqueId())
        playerController.eventsService.removePlayerStateListener(this.uniqueId())
    }

    /**
     * Starts the automatic chaining action.
     *
     * @param programKey The key for the show service kit.
     */
    override fun start(programKey: String) {
        // This must run before the listeners are registered, because dispatchAction reads the
        // lateinit kit and throws if it is unset.
        showServiceKit = showServiceKitProvider.acquireShowServiceKit(programKey)
        // enabled stays false until this monitor first reports, so nothing dispatches before then.
        signInStateMonitor.register(this.uniqueId()) {
            updateVisibility(it)
        }
        playerController.eventsService.addPlayerStateListener(this.uniqueId()) {
            when (it) {
                PlayerControllerState.END_OF_MEDIA -> onEndOfMedia()
                else -> {}
            }
        }
    }

    /**
     * Plays the next item in the automatic chaining list.
     */
    override fun playNext() {
        if (shouldStartChaining) {
            dispatchAction(PlayerEvent2.Idle)
        }
    }

    /**
     * Returns true if automatic chaining is enabled, false otherwise.
     */
    override val isEnabled: Boolean
        get() = enabled
}
