/*
 * Shows a list of lineup items in a RecyclerView, binding each into an inflated feed row with a
 * sized thumbnail loaded by Glide, click handlers and a divider. The adapter owns one mutable
 * list. Callers either replace it wholesale with setItems or edit one position with insertItem or
 * removeItem, and each change is followed by the matching notify call so RecyclerView rebinds the
 * affected rows. Card clicks pass the item's URL to the constructor callback, while the action
 * button invokes the item's favoriteCta.
 */
package feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFeedBinding
import app.databinding3.LayoutIds
import app.device.CurrentDeviceConfig
import app.device.ImageUrlResizer
import app.episodes.OttShowUiState
import app.lineup.CardDimension
import app.ui2.DebouncedClickListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import theme.ColorIds
import visibility.toVisibility
import com.bumptech.glide.Glide
import app.lineup.LineupFactory

internal class ItemAdapter(
    private val currentDeviceConfig: CurrentDeviceConfig,
    private val onItemClicked: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * setItems copies its argument with toMutableList, so later changes to the caller's list do
     * not reach this adapter.
     */
    private var items = mutableListOf<OttShowUiState.TabLineupItemState>()

    /**
     * index must lie in 0..items.size; any other value makes add throw before notifyItemInserted
     * runs.
     */
    fun insertItem(item: OttShowUiState.TabLineupItemState, index: Int) {
        items.add(index, item)
        notifyItemInserted(index)
    }

    /**
     * index must lie in 0 until items.size, otherwise the lookup throws and nothing is removed.
     */
    fun removeItem(index: Int): OttShowUiState.TabLineupItemState {
        val removed = items[index]
        items.removeAt(index)
        notifyItemRemoved(index)

        return removed
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every row uses the same layout, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return LayoutIds.FEED
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<OttShowUiState.TabLineupItemState>) {
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // The second argument flags the last row: with 3 items, only position 2 gets true.
                if (items.isNotEmpty()) holder.bind(items[position], position ==  items.lastIndex)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, onItemClicked)
    }

    inner class ItemViewHolder internal constructor(
        private val binding: ItemFeedBinding,
        private val onItemClicked: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Computed once per holder from the device config and used both for the card's layout size
         * and for the width requested in the image URL.
         */
        private val imageSize: CardDimension = LineupFactory.createCardDimension(currentDeviceConfig)
        private fun onUrlClicked(url: String, view: View) {
            onItemClicked(url)
        }

        fun bind(item: OttShowUiState.TabLineupItemState, isLastItem: Boolean) =
            with(binding) {
                this.itemModel = item
                this.statusModel = item.userTier

                val imageContainer = binding.included.cardView
                imageContainer.layoutParams.width = imageSize.width
                imageContainer.layoutParams.height = imageSize.height

                Glide.with(binding.included.thumbnail)
                    .load(ImageUrlResizer.replaceSizePlaceholder(item.imageCard, imageSize.width, 0.5f))
                    .placeholder(ColorIds.imagePlaceholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.included.thumbnail)

                // Holders are recycled, so both listeners are cleared first; otherwise a row whose
                // item has no itemUrl would keep the previous item's click handlers.
                binding.included.cardView.setOnClickListener(null)
                binding.actionButton.setOnClickListener(null)
                item.itemUrl?.let {
                    binding.included.cardView.setOnClickListener { view ->
                        onUrlClicked(it, view)
                    }

                    binding.actionButton.setOnClickListener(DebouncedClickListener {
                        // bindingAdapterPosition is read when the click happens, so it reflects
                        // any inserts or removals made after binding.
                        item.favoriteCta?.invoke(
                            item.itemUrl!!,
                            item.title,
                            bindingAdapterPosition
                        )
                    })
                }
                binding.divider.visibility = isLastItem.toVisibility()

                // Applies itemModel and statusModel at once, so the row shows the new item before
                // it is next drawn.
                binding.executePendingBindings()
            }
    }
}
