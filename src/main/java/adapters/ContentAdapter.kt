package adapters

import android.graphics.Color
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import adapterconfig.ContentAdapterConfig
import cards.ContentCard
import com.bumptech.glide.Glide
import res.R

/**
 * The episode cards of a season on the TV show page, as leanback image cards at their style's size; a locked card
 * says so. The focused card goes to the config's bind listener, a clicked one to its onLineupSelected.
 */
class ContentAdapter(private val config: ContentAdapterConfig) : ObjectAdapter(CardPresenter(config)) {

    private var cards: List<ContentCard> = emptyList()

    fun submitList(list: List<ContentCard>) {
        cards = list
        notifyChanged()
    }

    fun itemAt(position: Int): ContentCard? = cards.getOrNull(position)

    override fun size(): Int = cards.size

    override fun get(position: Int): Any = cards[position]

    private class CardPresenter(private val config: ContentAdapterConfig) : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(ImageCardView(parent.context).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                setInfoAreaBackgroundColor(Color.DKGRAY)
                infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
            })

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val card = item as ContentCard
            val view = viewHolder.view as ImageCardView
            view.titleText = card.title
            view.contentText = if (card.isLocked) view.context.getString(R.string.show_tv_locked) else null
            view.setMainImageDimensions(card.aspectRatioStyle.widthPx, card.aspectRatioStyle.heightPx)
            card.imageUrl?.let { Glide.with(view).load(it).into(view.mainImageView) }
            view.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) config.cardBindListener.onCardBound(card) }
            view.setOnClickListener { config.onLineupSelected(card) }
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
            val view = viewHolder.view as ImageCardView
            view.mainImage = null
            view.onFocusChangeListener = null
            view.setOnClickListener(null)
        }
    }
}
