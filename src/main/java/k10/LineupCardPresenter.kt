package k10

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import app.lineup.CardItem
import app.navigation.NavigationActions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * A lineup card (the program's lineup card model, app.lineup.CardItem) as a leanback image card: its title,
 * description and image (loaded through [imageSource], at the card's size), the texts shown as [showPolicy] says; a click hands the card
 * to [onClick], or without one opens the card's link through [uriNavigationUseCase].
 */
class LineupCardPresenter(
    private val context: Context,
    private val uriNavigationUseCase: NavigationActions? = null,
    private val imageSource: RequestManager = Glide.with(context),
    private val showPolicy: ShowPolicy,
    private val onClick: ((CardItem) -> Unit)? = null,
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ImageCardView(context).apply { isFocusable = true; isFocusableInTouchMode = true })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = item as CardItem
        (viewHolder.view as ImageCardView).apply {
            infoVisibility = showPolicy.infoVisibility
            titleText = card.title
            contentText = card.description
            card.image.size.takeIf { it.width > 0 }?.let { setMainImageDimensions(it.width, it.height) }
            card.image.url?.let { imageSource.load(it).into(mainImageView) }
            setOnClickListener {
                onClick?.invoke(card) ?: card.navigation.url?.let { url -> uriNavigationUseCase?.navigateToSearch(url) }
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
        viewHolder.view.setOnClickListener(null)
    }
}
