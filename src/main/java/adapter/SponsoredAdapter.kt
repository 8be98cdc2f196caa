package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import landing.CardPage
import page.PageItem

/** The sponsors of a page, each by its name. */
class SponsoredAdapter : RecyclerView.Adapter<SponsoredAdapter.Holder>() {

    private var items: List<PageItem> = emptyList()

    fun setItems(items: List<PageItem>?) {
        this.items = items.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = (item as? CardPage)?.getTitle() ?: item.getId()
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
}
