package rows

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.RowPresenter

/** Draws a row of cards as a leanback list row; a card's selection goes to [rowListener] (the page's row listener). */
open class ContentListRowPresenter(private val rowListener: OnItemViewSelectedListener) : ListRowPresenter() {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        holder.onItemViewSelectedListener = rowListener
    }
}
