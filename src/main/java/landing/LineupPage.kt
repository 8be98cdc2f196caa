package landing

import app.feed.CardItem
import app.feed.FeedItem
import io.reactivex.Observable
import page.PageItem

/**
 * One lineup of the program's home feed as a page item of the other version's landing page: a
 * carousel when it has cards, its items the lineup's cards (they come with the feed, so the source asks
 * nothing of the repository).
 */
class LineupPage(private val feedItem: FeedItem) : PageItem {

    override fun getId(): String = feedItem.key ?: ""

    override fun isLive(): Boolean = false

    /** A lineup with cards is a carousel, a row of cards of the landing page (the program's hero carousel or any other). */
    override fun isCarousel(): Boolean = cards().isNotEmpty()

    fun getTitle(): String? = when (feedItem) {
        is FeedItem.CarouselItem -> feedItem.title
        is FeedItem.ContentItem -> feedItem.title
        is FeedItem.PersonalizedLineupItem -> feedItem.title
        else -> null
    }

    override fun getContentSource(): ContentSource = ContentSource { _, _ ->
        Observable.just(ContentList(cards().map { CardPage(it) }))
    }

    private fun cards(): List<CardItem> = when (feedItem) {
        is FeedItem.CarouselItem -> feedItem.items
        is FeedItem.ContentItem -> feedItem.items
        is FeedItem.PersonalizedLineupItem -> feedItem.items
        else -> emptyList()
    }
}

/** A card of a lineup as a page item: its title, text, poster and the program's path it opens. */
class CardPage(val card: CardItem) : PageItem {

    override fun getId(): String = card.itemId

    override fun isLive(): Boolean = false

    fun getTitle(): String = card.cardImage?.altText ?: ""

    fun getPosterUrl(): String? = card.cardImage?.url

    fun getPath(): String = card.assetUrl
}
