/*
 * Player accessibility controller that focuses the play/pause button in the timeline section of a
 * MediaSkinBaseBinding2. bind stores binding.timeline. focusPlayPauseButton schedules a delayed
 * focus request on its button only while accessibility is on. announceScreen drops the stored
 * timeline before the base announcement, so focus requests are no-ops until bind runs again.
 */
package player.accessibility

import androidx.databinding.ViewDataBinding
import app.accessibility.A11yService
import app.binding.MediaSkinBaseBinding2
import app.binding.MediaSkinBinding2
import app.logging2.Logger
import app.resources.ResourceProvider

class TertiaryPlayPauseA11y(
    a11yService: A11yService,
    resourcesService: ResourceProvider,
    logger: Logger,
) : BasePlayerA11yDelegate(a11yService, resourcesService, logger) {

    private var tertiaryPlayPauseBinding: MediaSkinBinding2? = null

    override val isAvailable: Boolean
        get() = isAccessibilityEnabled()

    override fun announceScreen() {
        tertiaryPlayPauseBinding = null
        super.announceScreen()
    }

    override fun bind(binding: ViewDataBinding) {
        // The same binding type as the secondary controller, but this keeps the timeline part;
        // other types leave the previous value.
        if (binding is MediaSkinBaseBinding2) {
            tertiaryPlayPauseBinding = binding.timeline
        }
    }

    override fun focusPlayPauseButton(delay: Long) {
        if (!isAccessibilityEnabled()) return
        tertiaryPlayPauseBinding?.playPauseButton?.requestA11yFocusWithDelay(delay)
    }
}
