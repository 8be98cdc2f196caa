/*
 * Each call to bind installs a new ItemAdapter over the given list. Each item's viewType serves as
 * both the view type and the layout resource id, so rows of different layouts are never recycled
 * into one another.
 */
package itembinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.carousel.holders.CarouselItem
import app.carousel.holders.ListenerBinding

/** Shows [CarouselItem]s in a RecyclerView: each row inflates its item's layout and binds the item and the listener binding's variable. */
object ItemBinder {

    fun bind(view: RecyclerView, bindingListener: () -> ListenerBinding, items: List<CarouselItem>) {
        view.adapter = ItemAdapter(items, bindingListener)
    }

    private class ItemAdapter(
        private val items: List<CarouselItem>,
        private val bindingListener: () -> ListenerBinding,
    ) : RecyclerView.Adapter<ItemHolder>() {

        override fun getItemCount(): Int = items.size

        /**
         * The same int reaches onCreateViewHolder as viewType, and DataBindingUtil.inflate uses it
         * as the layout to inflate.
         */
        override fun getItemViewType(position: Int): Int = items[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            // The lambda is called on every bind, so a row picks up whatever listener binding is
            // current at that moment.
            val (variableId, value) = bindingListener().bindings
            holder.binding.setVariable(item.variableId, item.item)
            holder.binding.setVariable(variableId, value)
            // Applies the bindings right away, so a recycled row never keeps showing the previous
            // item's values.
            holder.binding.executePendingBindings()
        }
    }

    private class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
