/*
 * Player accessibility controller that focuses the play/pause button inside the controls section
 * of a MediaSkinBaseBinding2. bind keeps binding.controls rather than the whole binding.
 * focusPlayPauseButton posts a delayed focus request there while accessibility is on.
 * announceScreen clears the stored controls before delegating, so focusing does nothing until the
 * next bind.
 */
package player.accessibility

import androidx.databinding.ViewDataBinding
import app.accessibility.A11yService
import app.binding.AbstractMediaSkinBinding
import app.binding.MediaSkinBaseBinding2
import app.logging2.Logger
import app.resources.ResourceProvider

class SecondaryPlayPauseA11y(a11yService: A11yService, resourcesService: ResourceProvider, logger: Logger) :
    BasePlayerA11yDelegate(a11yService, resourcesService, logger) {
    private var secondaryPlayPauseBinding: AbstractMediaSkinBinding? = null

    override val isAvailable: Boolean
        get() = isAccessibilityEnabled()

    override fun announceScreen() {
        secondaryPlayPauseBinding = null
        super.announceScreen()
    }

    override fun bind(binding: ViewDataBinding) {
        // Only the controls part is kept; any other binding type is ignored and the earlier value
        // stays.
        if (binding is MediaSkinBaseBinding2) {
            secondaryPlayPauseBinding = binding.controls
        }
    }

    override fun focusPlayPauseButton(delay: Long) {
        if (!isAccessibilityEnabled()) return
        secondaryPlayPauseBinding?.playPauseButton?.requestA11yFocusWithDelay(delay)
    }
}
