/*
 * Builds the explore menu's three lists from one loaded state. submitMenu ignores any state that
 * is not a success, and each list keeps the adapter it already has or is given a new one. Entries
 * are matched by id and compared by equality when a new list arrives, and a tap passes the entry's
 * page url to the view model.
 */
package tv.tou.android.explore.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseItem
import app.browse.BrowseMenuState
import state.UiState
import tv.tou.android.explore.viewmodels.OttBrowseViewModel

/**
 * One list of the phone explore page: each menu entry shows its title and opens its page (its
 * show-all url) through the explore view model.
 */
class BrowseMenuAdapter(private val viewModel: OttBrowseViewModel?) :
    ListAdapter<BrowseItem, BrowseMenuAdapter.ItemHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    )

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        // With a null view model the row stays tappable but does nothing. The url comes from the
        // item bound at this position, and each rebind replaces the listener.
        holder.itemView.setOnClickListener { viewModel?.navigateToUri(item.showAllUrl) }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder in the platform's one-line row layout.
         */
        val title: TextView = view.findViewById(android.R.id.text1)!!
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<BrowseItem>() {
            // The same id counts as the same row, so a changed title redraws that row in place
            // instead of moving it.
            override fun areItemsTheSame(oldItem: BrowseItem, newItem: BrowseItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: BrowseItem, newItem: BrowseItem) = oldItem == newItem
        }

        /**
         * The when has no else branch, so it compiles only while these four kinds cover every
         * BrowseItem.
         */
        private val BrowseItem.showAllUrl: String
            get() = when (this) {
                is BrowseItem.SimpleMenuItem -> showAllUrl
                is BrowseItem.MenuItem -> showAllUrl
                is BrowseItem.GenreItem -> showAllUrl
                is BrowseItem.SubjectItem -> showAllUrl
            }

        /** Shows a loaded menu in the page's lists: formats, networks, then subjects and genres. */
        @JvmStatic
        fun submitMenu(
            mainList: RecyclerView,
            secondaryList: RecyclerView,
            tertiaryList: RecyclerView,
            state: UiState<BrowseMenuState>?,
            viewModel: OttBrowseViewModel?,
        ) {
            // A null state, or any state other than a success, returns here and leaves the lists
            // showing what they had before.
            val menu = (state as? UiState.Success)?.data ?: return
            mainList.submit(menu.menuItems, viewModel)
            secondaryList.submit(menu.awardsItem, viewModel)
            tertiaryList.submit(menu.subjects + menu.genres, viewModel)
        }

        private fun RecyclerView.submit(items: List<BrowseItem>, viewModel: OttBrowseViewModel?) {
            // An adapter that is already attached is reused, and it keeps the view model it was
            // created with. The one passed here then goes unused. Otherwise a new adapter is
            // created and attached.
            val adapter = adapter as? BrowseMenuAdapter ?: BrowseMenuAdapter(viewModel).also { this.adapter = it }
            adapter.submitList(items)
        }
    }
}
