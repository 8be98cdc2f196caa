package rows

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.RowPresenter

/** Draws a ShowsListRow as a leanback card row; a card's selection goes to [rowListener]. */
class ShowsListRowPresenter(private val rowListener: OnItemViewSelectedListener) : ListRowPresenter() {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        holder.onItemViewSelectedListener = rowListener
    }
}
