/*
 * Holds one row's binding; bind converts the item to a RecommendationCard and sets it as the
 * binding's viewModel.
 */
package app.recommendations

import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumTagBinding
import veldatec.AutochainItem

class RecommendationViewHolder(val binding: PremiumTagBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(recommendationItem: AutochainItem) {
        val vm = recommendationItem.toRecommendationCard()
        binding.viewModel = vm
    }

}
