/*
 * Contract for an object that both receives navigation events and exposes them as a flow.
 */
package navigation

import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

interface NavigationEventListener : NavigationEventSource {
    fun onNavigationEvent(navigationEvent: NavigationEvent)
}
