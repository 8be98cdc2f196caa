/*
 * Contract that exposes navigation events as a Flow for callers to collect.
 */
package navigation

import kotlinx.coroutines.flow.Flow
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

interface NavigationEventSource {
    val navigationEvents: Flow<NavigationEvent>
}
