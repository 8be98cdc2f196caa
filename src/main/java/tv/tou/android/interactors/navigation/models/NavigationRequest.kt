package tv.tou.android.interactors.navigation.models

/**
 * What asked for a navigation, handed on with the page it asked for.
 */
interface NavigationRequest
