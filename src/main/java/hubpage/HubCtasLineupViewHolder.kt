/*
 * Shows a HubCtasLineup as a nested list; each bind installs a fresh HubCtasAdapter for the given
 * lineup and navigator.
 */
package hubpage

import app.carousel.holders.CarouselViewHolder
import app.databinding.RecyclerListBinding
import ott.android.component.shared.views.lineup.LineupNavigator

class HubCtasLineupViewHolder(
    private val binding: RecyclerListBinding,
    private val lineupNavigator: LineupNavigator
) : CarouselViewHolder(binding) {

    fun bind(actionsLineup: HubCtasLineup) {
        binding.recyclerView.adapter = HubCtasAdapter(actionsLineup, lineupNavigator)
    }
}
