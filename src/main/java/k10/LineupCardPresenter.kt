package k10

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import app.lineup.CardItem
import com.bumptech.glide.Glide

/**
 * A live lineup card (the program's lineup card model, app.lineup.CardItem) as a leanback image card: its title,
 * description and image, the texts shown as [showPolicy] says; a click hands the card to [onClick].
 */
class LineupCardPresenter(
    private val context: Context,
    private val showPolicy: ShowPolicy,
    private val onClick: (CardItem) -> Unit,
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ImageCardView(context).apply { isFocusable = true; isFocusableInTouchMode = true })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = item as CardItem
        (viewHolder.view as ImageCardView).apply {
            infoVisibility = showPolicy.infoVisibility
            titleText = card.title
            contentText = card.description
            card.image.url?.let { Glide.with(context).load(it).into(mainImageView) }
            setOnClickListener { onClick(card) }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
        viewHolder.view.setOnClickListener(null)
    }
}
