@file:JvmName("NavigationFilterBindingsKt")

package app.show.ui

import androidx.recyclerview.widget.RecyclerView
import app.feed.NavigationFilter
import listeners.BindingTag
import show.viewholders.NavigationFilterAdapter

/** Shows the show page's navigation filters; a tap hands the filter's url to [onFilterClicked]. */
fun setNavigationFilters(recyclerView: RecyclerView, navigationFilters: List<NavigationFilter>?, onFilterClicked: BindingTag) {
    recyclerView.adapter = NavigationFilterAdapter(navigationFilters, onFilterClicked)
}
