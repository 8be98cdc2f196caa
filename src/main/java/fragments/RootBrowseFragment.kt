/*
 * Builds a leanback browse screen with no headers column. onCreate installs an empty row adapter
 * and click handling, then loads the landing page on an io thread, keeps its lineup items and
 * fetches each lineup's cards in turn; back on the main thread it appends one row per lineup that
 * has cards. Clicking a card asks the router for an intent to the card's path and starts it. The
 * subscription is held in loading so onDestroy can dispose it, and CardPresenter draws each card
 * as an image card with its title and synopsis.
 */
package fragments

import android.os.Bundle
import android.view.ViewGroup
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseCardView.CARD_REGION_VISIBLE_ALWAYS
import androidx.leanback.widget.BaseCardView.CARD_TYPE_INFO_UNDER
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.ImageLoader
import com.lannovo.ui.component.ComponentContainer
import datasource.ItemSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import landing.CardPage
import landing.LineupPage
import repository.ContentRepository

/**
 * The other version's TV root browse: the home page's lineups (its landing data, from the program's
 * home feed) as rows of cards; a card opens its page on the program's route.
 */
class RootBrowseFragment : BrowseSupportFragment() {

    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.app_name)
        // The headers column is hidden; each row still carries its lineup's title through its
        // HeaderItem.
        headersState = HEADERS_DISABLED
        val rows = ArrayObjectAdapter(ListRowPresenter())
        // The adapter is attached while still empty so rows added when the load finishes show up
        // on screen.
        adapter = rows
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            if (item is CardPage) {
                startActivity(ComponentContainer.getInstance().getRouter().getLinkIntent(requireContext(), item.getPath()))
            }
        }
        val repository = ContentRepository()
        // Because of subscribeOn, the map runs on the io scheduler, where blockingFirst waits for
        // each lineup's contents one after another; an error from any lineup ends the whole chain
        // in the error callback, and no row is added.
        loading = ItemSource().getItems(repository, null)
            .map { landing ->
                landing.getPageItems().orEmpty().filterIsInstance<LineupPage>().map { lineup ->
                    lineup to lineup.getContentSource().getItems(repository, null).blockingFirst().getPageItems().orEmpty()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lineups ->
                lineups.filter { it.second.isNotEmpty() }.forEach { (lineup, cards) ->
                    val row = ArrayObjectAdapter(CardPresenter())
                    // Lineups with no cards were filtered out above, so every row holds at least
                    // one card: lineups with 5, 0 and 2 cards give two rows.
                    row.addAll(0, cards)
                    // A lineup without a title gets a row with empty header text.
                    rows.add(ListRow(HeaderItem(lineup.getTitle() ?: ""), row))
                }
            }, { error -> logging.Logger.d(error) })
    }

    override fun onDestroy() {
        // Disposing stops a load still running from adding rows once the fragment is gone.
        loading?.dispose()
        super.onDestroy()
    }

    /** A card: its poster, title and synopsis (also the other version's grid pages' card). */
    class CardPresenter : Presenter() {
        /**
         * Focusable so the D-pad can move onto the card; the title and synopsis area sits under
         * the image and stays visible.
         */
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(ImageCardView(parent.context).apply {
            isFocusable = true
            cardType = CARD_TYPE_INFO_UNDER
            infoVisibility = CARD_REGION_VISIBLE_ALWAYS
            // The main image is set to 313 by 176 pixels.
            setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT)
        })

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            // The presenter only works with adapters holding CardPage items; any other item throws
            // a ClassCastException.
            val card = item as CardPage
            val view = viewHolder.view as ImageCardView
            view.titleText = card.getTitle()
            view.contentText = card.card.synopsis
            // A card without a poster loads nothing; the image was cleared when the view was last
            // unbound.
            card.getPosterUrl()?.let { ImageLoader().load(it, view.mainImageView!!) }
        }

        /**
         * Clearing the image on unbind keeps a recycled view from showing the previous card's
         * poster when its next card has none.
         */
        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
            (viewHolder.view as ImageCardView).mainImage = null
        }
    }

    private companion object {
        const val CARD_WIDTH = 313
        const val CARD_HEIGHT = 176
    }
}
