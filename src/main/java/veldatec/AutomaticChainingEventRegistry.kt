/*
 * Keeps three keyed maps of listeners for auto-chaining cancellation, action and visibility
 * events, and fans each notify call out to every listener currently in the matching map.
 * Registering and unregistering go by a caller-chosen key, so one key holds at most one listener
 * per event kind. The maps are concurrent, so adding or removing a listener while a notification
 * runs does not throw.
 */
package veldatec

import java.util.concurrent.ConcurrentHashMap

class AutomaticChainingEventRegistry : AutomaticChainingEventRegistration {

    private val cancelledListeners = ConcurrentHashMap<String, (Boolean) -> Unit>()
    private val actionChangedListeners = ConcurrentHashMap<String, (AutomaticChainingAction) -> Unit>()
    private val visibilityListeners = ConcurrentHashMap<String, (Boolean) -> Unit>()

    override fun notifyCancelled(cancelled: Boolean) {
        cancelledListeners.forEach { it.value(cancelled) }
    }

    override fun notifyActionChanged(action: AutomaticChainingAction) {
        actionChangedListeners.forEach { it.value(action) }
    }

    override fun notifyVisibilityChanged(visible: Boolean) {
        visibilityListeners.forEach { it.value(visible) }
    }

    /**
     * Registering an existing key again replaces its earlier listener instead of adding a second
     * one.
     */
    override fun registerCancelledListener(uniqueKey: String, onCancelled: (Boolean) -> Unit) {
        cancelledListeners[uniqueKey] = onCancelled
    }

    override fun registerActionChangedListener(uniqueKey: String, onAutomaticChainingActionChanged: (AutomaticChainingAction) -> Unit) {
        actionChangedListeners[uniqueKey] = onAutomaticChainingActionChanged
    }

    override fun registerVisibilityListener(uniqueKey: String, onVisible: (Boolean) -> Unit) {
        visibilityListeners[uniqueKey] = onVisible
    }

    override fun unregisterCancelledListener(uniqueKey: String) {
        cancelledListeners.remove(uniqueKey)
    }

    override fun unregisterActionChangedListener(uniqueKey: String) {
        actionChangedListeners.remove(uniqueKey)
    }

    override fun unregisterVisibilityListener(uniqueKey: String) {
        visibilityListeners.remove(uniqueKey)
    }
}
