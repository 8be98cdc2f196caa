package veldatec

import app.accessibility.A11yService
import app.feed.CardItem
import autoplay.chaining.AutoplayStatusReader
import com.syvetro.fx.player.controller.models.PlayerControllerState
import playback.listeners.ShowService
import playback.listeners.ShowServiceKit
import playback.listeners.ShowServiceKitRegistry
import services.PlayerController
import show.ChainingAction
import show.ShowLineupItem
import viewutils.uniqueId

/**
 * Default implementation of the [AutomaticChainingSession] interface.
 *
 * @property isAutomaticChainingAutoplay The [AutoplayStatusReader] used to check if autoplay is enabled.
 * @property getAutomaticChainingInactivityTimeout The [AutomaticChainingInactivityTimeout] that provides the inactivity timeout.
 * @property a11yService The [A11yService] used to check if accessibility services are enabled.
 * @property automaticChainingEventRegistration The [AutomaticChainingEventRegistration] used to register for events.
 * @property showServiceKitProvider The [ShowServiceKitRegistry] used to acquire the [ShowServiceKit] for this session.
 * @property playerController The [PlayerController] used to control playback.
 * @property automaticChainingDisconnectionService The [AutomaticChainingView] used to check whether actions are blocked.
 */
class AutomaticChainingSessionImpl(
    private val isAutomaticChainingAutoplay: AutoplayStatusReader,
    private val getAutomaticChainingInactivityTimeout: AutomaticChainingInactivityTimeout,
    private val a11yService: A11yService,
    private val automaticChainingEventRegistration: AutomaticChainingEventRegistration,
    private val showServiceKitProvider: ShowServiceKitRegistry,
    private val playerController: PlayerController<*>,
    private val automaticChainingDisconnectionService: AutomaticChainingView,
) : AutomaticChainingSession {

    /**
     * This is null until initialize. While it is null, every derived value is null or empty and
     * updateAction dispatches None(false).
     */
    private var showServiceKit: ShowServiceKit? = null

    /**
     * Only one action is held at a time. A newer pending Exit overwrites the earlier one, and
     * END_OF_MEDIA clears it.
     */
    private var pendingAction: AutomaticChainingAction? = null

    /**
     * The window starts at construction, so until resetInactivityTimer is called it measures the
     * time since the session was created.
     */
    private var lastActivityTime = System.currentTimeMillis()

    /**
     * The timeout is read on every check, so a changed debug setting applies without recreating
     * the session.
     */
    private val inactivityTimeoutMillis: Long
        get() = getAutomaticChainingInactivityTimeout.getInactivityTimeout()

    private val showState: ShowService?
        get() = showServiceKit?.showService

    /**
     * Gets the current [ShowLineupItem] associated with this session.
     * @return The current [ShowLineupItem], or `null` if not available.
     */
    private val currentLineupItem: ShowLineupItem?
        get() {
            // Wrapping the value in a list and taking its first element returns the same value:
            // the first item to play, or null.
            return showState?.state?.firstItemToPlay?.let {
                listOf(it).firstOrNull()
            }
        }

    /**
     * Gets the list of [CardItem]s in the current lineup for this session.
     * @return A list of [CardItem]s, or an empty list if none are available.
     */
    private val lineupItems: List<CardItem>
        get() = showState?.state?.availableItems ?: emptyList()

    /**
     * Returns the event registration of this session.
     */
    override fun getEventRegistration(): AutomaticChainingEventRegistration {
        return automaticChainingEventRegistration
    }

    /**
     * Notifies listeners that an action has changed.
     * @param action The new [AutomaticChainingAction].
     */
    private fun dispatchAction(action: AutomaticChainingAction) {
        automaticChainingEventRegistration.notifyActionChanged(action)
    }

    /**
     * Handles state changes from the player controller.
     * @param state The current [PlayerControllerState].
     */
    private fun handlePlayerState(state: PlayerControllerState) {
        when (state) {
            PlayerControllerState.END_OF_MEDIA -> {
                // A pending Next first selects its item by URL, so the selection is in place
                // before listeners hear about the action.
                pendingAction?.let { action ->
                    if (action is AutomaticChainingAction.Next) {
                        action.showLineupItem?.let {
                            showState?.selectItem(it.url)
                        }
                    }
                    dispatchAction(action)
                }
                // The slot is cleared even when nothing was pending, so one end of media
                // dispatches a held action at most once.
                pendingAction = null
            }
            else -> {}
        }
    }

    /**
     * Notifies listeners that the view is now visible.
     */
    override fun notifyVisible() {
        automaticChainingEventRegistration.notifyVisibilityChanged(true)
    }

    /**
     * Initializes the session with the given program key.
     * @param programKey The program key to associate with this session.
     */
    override fun initialize(programKey: String) {
        showServiceKit = showServiceKitProvider.acquireShowServiceKit(programKey)

        playerController.eventsService.addPlayerStateListener(uniqueId()) {
            // The callback's argument is ignored; the controller's current state is read instead.
            handlePlayerState(playerController.getState())
        }
    }

    /**
     * Notifies listeners that the view is now hidden.
     */
    override fun notifyHidden() {
        automaticChainingEventRegistration.notifyVisibilityChanged(false)
    }

    /**
     * Returns whether automatic chaining is currently enabled.
     * @return True if automatic chaining is enabled, false otherwise.
     */
    override fun canAutoChain(): Boolean {
        // Automatic chaining requires autoplay on and accessibility services off. Either condition alone
        // blocks it.
        return isAutomaticChainingAutoplay.isEnabled() && !a11yService.isVoiceAccessibilityEnabled()
    }

    /**
     * Updates the current [AutomaticChainingAction] based on the current state.
     */
    override fun updateAction() {
        val action = showState?.state?.selectedItem?.let {
            // blocked reflects whether the disconnection service is currently enabled, not this
            // session's own state.
            val isBlocked = this.automaticChainingDisconnectionService.isEnabled
            val selectedItem = it.links?.action
            when (selectedItem) {
                ChainingAction.EXIT -> AutomaticChainingAction.Exit(isBlocked, currentLineupItem)
                ChainingAction.NEXT -> AutomaticChainingAction.Next(isBlocked, currentLineupItem)
                ChainingAction.SUGGESTION -> AutomaticChainingAction.Recommendation(isBlocked, lineupItems)
                else -> AutomaticChainingAction.None(isBlocked)
            }.let {
                // An exit action waits for the end of the media before being dispatched
                if (it is AutomaticChainingAction.Exit &&
                    playerController.getState() != PlayerControllerState.END_OF_MEDIA
                ) {
                    // This Exit is held until handlePlayerState sees END_OF_MEDIA. If playback has
                    // already ended, the else branch dispatches it at once.
                    pendingAction = it
                } else {
                    pendingAction = null
                    dispatchAction(it)
                }
            }
        }

        // action is null only when there is no kit, no state or no selected item. Listeners then
        // still get an unblocked None.
        if (action == null) {
            dispatchAction(AutomaticChainingAction.None(false))
        }
    }

    /**
     * Returns whether the user is still within the inactivity timeout period.
     * @return True if the user is still within the timeout period, false otherwise.
     */
    override fun isWithinInactivityTimeout(): Boolean {
        // With the two-hour timeout, activity 7,199,999 ms ago is still within it, but exactly
        // 7,200,000 ms ago is not.
        return System.currentTimeMillis() - lastActivityTime < inactivityTimeoutMillis
    }

    /**
     * Notifies listeners that the automatic chaining session has been cancelled or not.
     * @param cancelled True if the automatic chaining session has been cancelled, false otherwise.
     */
    override fun notifyCancelled(cancelled: Boolean) {
        automaticChainingEventRegistration.notifyCancelled(cancelled)
    }

    /**
     * Resets the inactivity timer.
     */
    override fun resetInactivityTimer() {
        lastActivityTime = System.currentTimeMillis()
    }

    /**
     * Releases any resources used by the session.
     */
    override fun release() {
        // This removes only the state listener registered in initialize under the same key. The
        // kit and any pending action are kept.
        playerController.eventsService.removePlayerStateListener(uniqueId())
    }
}
