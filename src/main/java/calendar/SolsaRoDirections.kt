package calendar

import app.databinding3.NavDestinations
import app.navigation2.NavDestination

/**
 * This class cannot be instantiated. Use create, whose flag defaults match those in
 * SolsaRoFragmentArgs.
 */
class SolsaRoDirections private constructor() {
    companion object {
        fun create(
                key: String?,
                date: String?,
                filters: Array<String>?,
                showAppBar: Boolean = false,
                showBottomBar: Boolean = true
        ): NavDestination = NavDestinations.eventGuide(key, date, filters, showAppBar, showBottomBar)
    }
}
