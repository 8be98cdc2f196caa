/*
 * Builds the navigation action to the show screen by handing the same four arguments to
 * NavDestinations.show; the private constructor leaves only the companion function.
 */
package app.tier.ui

import androidx.navigation.NavDirections
import app.databinding3.NavDestinations

class OttShowFragmentDirections private constructor() {
        companion object {
                fun toOttShow(
                    program: String,
                    selectedEpisode: String?,
                    isAutoPlay: Boolean = false,
                    showAppBar: Boolean = false,
                ): NavDirections = NavDestinations.show(program, selectedEpisode, isAutoPlay, showAppBar)
        }
}
