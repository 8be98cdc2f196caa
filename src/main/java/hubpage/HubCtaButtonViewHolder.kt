/*
 * Binds one ActionItem to a material button: its label, an icon chosen by action type, a click
 * handler that opens the action's url, and then a shared style.
 */
package hubpage

import android.view.View
import androidx.core.content.ContextCompat
import app.carousel.holders.CarouselViewHolder
import com.google.android.material.button.MaterialButton
import app.databinding.MaterialButtonBinding
import app.feed.ActionItem
import app.feed.HubActionType
import ott.android.component.shared.views.lineup.LineupNavigator
import theme.ColorIds2
import styling.ViewStyler

class HubCtaButtonViewHolder(
    private val binding: MaterialButtonBinding,
    private val lineupNavigator: LineupNavigator
) :
    CarouselViewHolder(binding) {

    fun bind(action: ActionItem) {
        val btn = binding.button
        btn.text = action.label
        // Only the four listed types get an icon; any other type leaves the button without one.
        val iconRes: Int? = when (action.type) {
            HubActionType.CALENDAR -> ColorIds2.calendarIcon
            HubActionType.BROWSE -> ColorIds2.browseIcon
            HubActionType.DESTINATION -> ColorIds2.destinationIcon
            HubActionType.HIGHLIGHT -> ColorIds2.highlightIcon
            else -> null
        }
        // Cleared first because holders are recycled, so an icon from a previous action would
        // otherwise remain.
        btn.icon = null
        iconRes?.let {
            btn.icon = ContextCompat.getDrawable(itemView.context, iconRes)
            btn.iconGravity =
                if (action.type == HubActionType.DESTINATION)
                    MaterialButton.ICON_GRAVITY_END
                else
                    MaterialButton.ICON_GRAVITY_START
        }

        btn.setOnClickListener { onActionClicked(action, it) }

        ViewStyler.applyStyle(btn)
    }

    private fun onActionClicked(action: ActionItem, view: View) {
        // An action without a url does nothing on click.
        action.url?.let {
            lineupNavigator.onCtaClick(it)
        }
    }
}
