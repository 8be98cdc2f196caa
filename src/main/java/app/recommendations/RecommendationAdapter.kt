/*
 * Shows AutochainItem recommendations in a RecyclerView, diffing list updates with
 * RecommendationDiffCallback and inflating a PremiumTagBinding for each row. Each bind sets a
 * click handler that passes the row's item to the listener.
 */
package app.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumTagBinding
import veldatec.AutochainItem

class RecommendationAdapter(private val listener: RecommendationClickListener) :
    ListAdapter<AutochainItem, RecommendationViewHolder>(RecommendationDiffCallback()) {

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.binding.root.setOnClickListener {
            // The position is read at click time rather than captured at bind, so the item matches
            // the row's current place; NO_POSITION drops the click.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(currentPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val binding = PremiumTagBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return RecommendationViewHolder(binding = binding)
    }
}
