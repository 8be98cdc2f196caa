/*
 * Shows a nullable list of navigation filters as RecyclerView rows, one inflated ListBinding per
 * row. Each row is bound with a section item built from the filter's title and url, the shared
 * click tag, and its adapter position for accessibility.
 */
package show.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityActions
import app.databinding.ListBinding
import app.feed.NavigationFilter
import app.sections.SectionModels
import listeners.BindingTag

class NavigationFilterAdapter(

        val navigationFilters: List<NavigationFilter>?,
        private val onItemClicked: BindingTag) : RecyclerView.Adapter<NavigationFilterAdapter.NavigationFilterViewHolder>() {


    inner class NavigationFilterViewHolder(
            private val binding: ListBinding,
            private val onItemClicked: BindingTag)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(navigationFilter: NavigationFilter) {

            // The filter title is passed for both of the first two arguments.
            binding.setSectionItem(SectionModels.SectionListener(navigationFilter.title, navigationFilter.title, navigationFilter.url))
            binding.setHeader(onItemClicked)

            // bindingAdapterPosition is read at bind time, so the position given to accessibility
            // follows the row's current place in the list.
            AccessibilityActions.bindPosition(binding.root, bindingAdapterPosition)
        }
    }

    override fun onBindViewHolder(holder: NavigationFilterViewHolder, position: Int) {
        navigationFilters?.get(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationFilterViewHolder {
        return NavigationFilterViewHolder(ListBinding.inflate(LayoutInflater.from(parent.context), parent,false), onItemClicked)
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so onBindViewHolder is never asked to bind one.
        return navigationFilters?.size ?: 0
    }
}
