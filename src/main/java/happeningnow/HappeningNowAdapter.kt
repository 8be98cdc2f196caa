/*
 * Shows shelf items as single-line text rows using the platform's simple list item layout. update
 * swaps the whole list and redraws every row, clear empties it, and tapping a row hands the bound
 * item to onItemClick.
 */
package happeningnow

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.cbcapi.models.ShelfItem

/** The Olympics events of a shelf or a day, one title each; tapping one opens it. */
class HappeningNowAdapter(
    private val onItemClick: (ShelfItem) -> Unit,
) : RecyclerView.Adapter<HappeningNowAdapter.ItemViewHolder>() {

    private var items: List<ShelfItem> = emptyList()

    fun update(items: List<ShelfItem>) {
        this.items = items
        // With no diffing, every row is rebound on each update.
        notifyDataSetChanged()
    }

    fun clear() = update(emptyList())

    override fun getItemCount(): Int = items.size

    /**
     * The row keeps the layout params it got from inflating against its parent, with the width
     * narrowed to wrap content so each row is only as wide as its title.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        (LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)
            .apply { layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT }
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        // The listener is set again on every bind so a recycled row reports its current item.
        holder.text.setOnClickListener { onItemClick(item) }
    }

    class ItemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
