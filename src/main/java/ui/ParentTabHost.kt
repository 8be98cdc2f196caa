package ui

import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

/**
 * The TV tab host: it may take a navigation event (true when it did) and tells whether its
 * navigation bar is shown; its navigation items follow the viewer's signed-in state.
 */
interface ParentTabHost {
    fun handleNavigationEvent(event: NavigationEvent): Boolean

    fun setNavigationVisibilityListener(listener: ((Boolean) -> Unit)?)

    fun setNavigationLoggedIn(loggedIn: Boolean)
}
