/*
 * Extends PlayerA11yActions with screen announcement, binding to a layout, play/pause focus and
 * further announcements; focusPlayPauseButton defaults to a 500 millisecond delay.
 */
package player.accessibility

import androidx.databinding.ViewDataBinding
import app.player.PlayerA11yActions

interface PlayerA11yController : PlayerA11yActions {
    fun announceScreen()

    fun bind(binding: ViewDataBinding)

    fun announceMute()

    fun focusPlayPauseButton(delay: Long = 500L)

    fun announceCaptions()

    fun announceAudio()

    fun announceLive()

    fun announceNextEpisode()
}
