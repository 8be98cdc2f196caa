package app.jalmero

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentCardBinding
import app.card.CardItem
import app.databinding3.LayoutIds
import app.episodes.ItemModel
import tv.tou.android.video.R

/**
 * The episode panel's list (ActionListBinding submits EpisodePanelViewModel's episode items to it): one episode card each,
 * its title, its duration, locked when the viewer's tier doesn't open it, and the episode playing outlined; a tap on a card
 * hands its episode to [onItemClick].
 */
class EpisodeItemsAdapter(private val onItemClick: (ItemModel) -> Unit) : ListAdapter<ItemModel, EpisodeItemsAdapter.Holder>(SameEpisode) {

    class Holder(val binding: ContentCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutIds.VIDEO_PANEL_SHOW_EPISODE_ITEM, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.setCardState(CardItem(item.itemTitle, item.duration.takeIf { item.isDurationVisible }, null, null,
            !item.isAvailable, item.isCrownVisible, false, item.isCrownVisible, false,
            if (item.isSelected) R.dimen.episode_card_selected_stroke else R.dimen.episode_card_stroke))
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    private object SameEpisode : DiffUtil.ItemCallback<ItemModel>() {
        override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel) = oldItem.url == newItem.url
        override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel) = oldItem == newItem
    }
}
