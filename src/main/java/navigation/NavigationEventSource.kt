package navigation

import or.f_2
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

/**
 * Implementers expose NavigationEvent values through navigationEvents.
 */
interface NavigationEventSource {
    val navigationEvents: f_2<NavigationEvent>
}
