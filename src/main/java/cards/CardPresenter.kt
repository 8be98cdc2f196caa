package cards

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import app.feed.CardItem
import app.navigation.NavigationActions
import com.bumptech.glide.Glide

/** A lineup item as a leanback image card (title, genre, card image); a click opens the item's link. */
class CardPresenter(
    private val context: Context,
    private val uriNavigationUseCase: NavigationActions,
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ImageCardView(context).apply { isFocusable = true; isFocusableInTouchMode = true })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = item as CardItem
        val view = viewHolder.view as ImageCardView
        view.titleText = card.itemId
        view.contentText = card.genre
        card.cardImage?.let { Glide.with(context).load(it.url).into(view.mainImageView) }
        view.setOnClickListener { uriNavigationUseCase.navigateToSearch(card.assetUrl) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
        viewHolder.view.setOnClickListener(null)
    }
}
