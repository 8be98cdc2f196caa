package app.feed

/**
 * A row of a feed. The backend's rows are nested here; screens add their own rows (hub header and calls to action,
 * event guide filters, catch-up header) from their packages, so a when over FeedItem keeps an else branch.
 */
public interface FeedItem : KeyedItem {

    /**
     * Data class equality covers all eleven fields, so an item differing in any one of them
     * compares unequal.
     */
    public data class ContentItem(
        val title: String,
        val navigationUrl: String? = null,
        override val key: String?,
        val logo: Image? = null,
        val icon: Image? = null,
        val items: List<CardItem>,
        val background: BackgroundModel? = null,
        val ratio: ImageRatio,
        val sponsors: Sponsors? = null,
        val callToActions: CallToAction? = null,
        val layoutType: LayoutType,
    ) : FeedItem

    public data class CarouselItem(
        val title: String,
        override val key: String?,
        val url: String?,
        val items: List<CardItem>,
        val ratio: ImageRatio = ImageRatio.CAROUSEL,
    ) : FeedItem

    public data class PersonalizedLineupItem(
        var title: String,
        override val key: String?,
        val items: List<CardItem>,
        val myLineupState: MyLineupState = MyLineupState.Default,
        val ratio: ImageRatio = ImageRatio.SIXTEEN_BY_NINE,
    ) : FeedItem

    // Uses the key getter inherited from KeyedItem.
    public data class AdItem(val adPosition: Int) : FeedItem
}
