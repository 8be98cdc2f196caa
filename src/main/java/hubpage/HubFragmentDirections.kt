/*
 * Builds the hub page's navigation destination from a name and two bar flags, with the same
 * defaults as HubFragmentArgs.
 */
package hubpage

import app.databinding3.NavDestinations
import app.navigation2.NavDestination

class HubFragmentDirections private constructor() {
  companion object {
    @JvmOverloads
    fun toHubPage(name: String, showAppBar: Boolean = false, showBottomBar: Boolean =
        true): NavDestination = NavDestinations.hub(name, showAppBar, showBottomBar)
  }
}
