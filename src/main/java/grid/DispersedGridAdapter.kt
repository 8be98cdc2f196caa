package grid

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.menu.MenuItem
import listeners.BindingTag
import tv.tou.android.shared.views.widgets.DispersedGridView

/** The genres of a [DispersedGridView]: one view per genre showing its title; a tap hands the genre's url to [onItemClicked]. */
class DispersedGridAdapter(private val onItemClicked: BindingTag) : DispersedGridView.Adapter() {

    private var items: List<MenuItem> = emptyList()

    fun setItems(items: List<MenuItem>) {
        this.items = items
    }

    fun notifyChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun createItemView(parent: ViewGroup, position: Int): View {
        val genre = items[position]
        return TextView(parent.context).apply {
            text = genre.title
            setOnClickListener { onItemClicked.onClick(genre.url) }
        }
    }
}
