package cards

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import app.browse.BrowseItem
import app.feed.CardItem
import app.navigation.NavigationActions
import com.bumptech.glide.Glide
import search.model.SearchResultItem

/**
 * A lineup item (title, genre, card image), an explore menu entry or a search result (title, image) as a leanback image
 * card; a click opens the item's link, but for the show page's own show ([showContext]). Every card shows ([displayPolicy]).
 */
class CardPresenter(
    private val context: Context,
    private val uriNavigationUseCase: NavigationActions,
    private val showContext: String? = null,
    val displayPolicy: DisplayPolicy = DisplayPolicy.ALWAYS_SHOW,
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ImageCardView(context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // A 16:9 card, so a card whose image hasn't loaded still shows its title.
            val width = (CARD_WIDTH_DP * resources.displayMetrics.density).toInt()
            setMainImageDimensions(width, width * 9 / 16)
        })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val view = viewHolder.view as ImageCardView
        when (item) {
            is CardItem -> bind(view, item.itemId, item.genre, item.cardImage?.url, item.assetUrl)
            is BrowseItem.SimpleMenuItem -> bind(view, item.title, null, item.imageUrl, item.showAllUrl)
            is BrowseItem.MenuItem -> bind(view, item.title, null, item.imageUrl, item.showAllUrl)
            is BrowseItem.SubjectItem -> bind(view, item.title, null, item.imageUrl, item.showAllUrl)
            is BrowseItem.GenreItem -> bind(view, item.title, null, null, item.showAllUrl)
            is SearchResultItem -> bind(view, item.title, null, item.imageUrl, item.navigationTarget)
        }
    }

    private fun bind(view: ImageCardView, title: String, content: String?, imageUrl: String?, url: String) {
        view.titleText = title
        view.contentText = content
        imageUrl?.let { Glide.with(context).load(it).into(view.mainImageView) }
        view.setOnClickListener { if (url != showContext) uriNavigationUseCase.navigateToSearch(url) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
        viewHolder.view.setOnClickListener(null)
    }

    private companion object {
        const val CARD_WIDTH_DP = 160
    }
}
