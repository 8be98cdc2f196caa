/*
 * Supplies a navigator, imported under the alias NavigationService.
 */
package app.analytics.provider

import navigation.Navigator as NavigationService

interface NavigationProvider {
    fun getNavigation(): NavigationService
}
