/*
 * Player accessibility controller that moves focus to the play/pause button of an
 * AdsSkinBaseBinding. bind keeps the binding when it has that type. focusPlayPauseButton posts a
 * delayed focus request to its button when accessibility is on. announceScreen forgets the binding
 * before the base announcement, so bind must run again before focusing works.
 */
package player.accessibility

import androidx.databinding.ViewDataBinding
import app.accessibility.A11yService
import app.binding.AdsSkinBaseBinding
import app.logging2.Logger
import app.resources.ResourceProvider

class PrimaryPlayPauseA11y(a11yService: A11yService, resourcesService: ResourceProvider, logger: Logger) :
    BasePlayerA11yDelegate(a11yService, resourcesService, logger) {
    private var primaryPlayPauseBinding: AdsSkinBaseBinding? = null

    override val isAvailable: Boolean
        get() = isAccessibilityEnabled()

    override fun announceScreen() {
        primaryPlayPauseBinding = null
        super.announceScreen()
    }

    override fun bind(binding: ViewDataBinding) {
        // Other binding types are ignored and leave any earlier binding in place.
        if (binding is AdsSkinBaseBinding) {
            primaryPlayPauseBinding = binding
        }
    }

    override fun focusPlayPauseButton(delay: Long) {
        if (!isAccessibilityEnabled()) return
        primaryPlayPauseBinding?.playPauseButton?.requestA11yFocusWithDelay(delay)
    }
}
