/*
 * Lists the actions of one HubCtasLineup, creating one HubCtaButtonViewHolder per row, each
 * sharing the given navigator.
 */
package hubpage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MaterialButtonBinding
import ott.android.component.shared.views.lineup.LineupNavigator

class HubCtasAdapter(
    private val actionsLineup: HubCtasLineup,
    private val lineupNavigator: LineupNavigator
) : RecyclerView.Adapter<HubCtaButtonViewHolder>() {
    /**
     * A getter rather than a copy, so the item count and each bind read the lineup's current
     * actions list.
     */
    private val items
        get() = actionsLineup.actions


    override fun onBindViewHolder(holder: HubCtaButtonViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HubCtaButtonViewHolder {
        val binding = MaterialButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HubCtaButtonViewHolder(binding, lineupNavigator)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
