package app.analytics.provider

import services.NavigationService

/**
 * Exposes the NavigationService through one accessor for analytics callers.
 */
interface NavigationProvider {
    fun getNavigation(): NavigationService
}
