package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductCardBinding2
import app.databinding3.LayoutIds
import app.resources.R
import app.device.CurrentDeviceConfig
import app.episodes.OttShowUiState.TabLineupItemState

/**
 * The my-views list (LineupBinder.bindLineupItems): one media card (ott_show_media_card) per item, bound with the item
 * and the viewer's tier; a tap hands the item's url to onItemClicked, and its remove button asks for the item's removal.
 */
class MyViewsLineupAdapter(
    deviceConfig: CurrentDeviceConfig,
    private val onItemClicked: (String) -> Unit,
) : RecyclerView.Adapter<MyViewsLineupAdapter.CardViewHolder>() {
    private var items = listOf<TabLineupItemState>()

    fun setItems(newItems: List<TabLineupItemState>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun getItemAt(index: Int): TabLineupItemState = items[index]

    /** Takes [item] out of the list at [index] (the my-views page's removal). */
    fun removeItem(item: TabLineupItemState, index: Int) {
        items = items.toMutableList().apply { remove(item) }
        notifyItemRemoved(index)
    }

    /** Puts [item] back at [index] (the removal undone). */
    fun insertItem(item: TabLineupItemState, index: Int) {
        items = items.toMutableList().apply { add(index, item) }
        notifyItemInserted(index)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutIds.ott_show_media_card, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(items[position])

    inner class CardViewHolder(private val binding: ProductCardBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TabLineupItemState) {
            binding.setContentItem(item)
            binding.setHubItem(item.userTier)
            binding.root.setOnClickListener { item.itemUrl?.let(onItemClicked) }
            binding.executePendingBindings()
            // The card's remove button asks to remove the item from my views.
            binding.root.findViewById<View>(R.id.cardDelete)?.apply {
                isVisible = item.deleteCta != null
                setOnClickListener { item.deleteCta?.invoke(item.itemUrl.orEmpty(), item.title, bindingAdapterPosition) }
            }
        }
    }
}
