/*
 * Feeds a RecyclerView with lineup cards and picks a card view class for each position from the
 * current layout type and the kind of item. updateData is the main entry point. It replaces the
 * item list, records the tier and image listener, and recomputes whether any item is playable. It
 * then adds or strips the trailing see-more TileItem before a full refresh. insertItem and
 * removeItemAt edit the same list in place with targeted notifications. onBindViewHolder passes
 * each item, with the navigator, listener and tier held here, to the card view's bind.
 */
package ott.android.component.shared.views.lineup

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.LayoutType
import app.feed.Tier
import app.feed.isLive
import app.lineup.CardItem
import app.lineup.Lineup.SeeMoreData
import app.lineup.Navigation
import app.media.items.TileItem
import app.media.items.TimedMediaItem
import images.ImageRequestListener
import ott.android.component.shared.views.lineup.lineupcard.LineupCardSkeletonView
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView
import ott.android.component.shared.views.lineup.lineupcard.LineupRoundCardView
import ott.android.component.shared.views.lineup.lineupcard.LineupSeeMoreContainerView
import ott.android.component.shared.views.lineup.lineupcard.LineupWrapHeightCardView
import ott.android.component.shared.views.lineup.lineupcard.PremiumLineupCardView

open class LineupAdapter(items: MutableList<CardItem> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setLineupNavigator and handed to a card only when it is bound, so a navigator
     * set later reaches only cards bound after that.
     */
    protected open var navigator: LineupNavigator? = null
    private var imageRequestListener: ImageRequestListener? = null
    /**
     * Recomputed on every updateData. When true, every layout other than grid, circle and 2X uses
     * the skeleton view type for all positions.
     */
    private var hasPlayableItem = false
    var items: MutableList<CardItem> = items
        private set
    open var layoutType: LayoutType = LayoutType.SWIMLANE
    private var userTier: Tier = Tier.STANDARD

    fun insertItem(item: CardItem, index: Int) {
        // index must lie in 0..size or add throws. Only the new row is created and bound, not the
        // whole list.
        items.add(index, item)
        notifyItemInserted(index)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ids equal positions, so an insert or remove gives every item after that index a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {

        // In GRID layout a TileItem, such as the appended see-more card, gets its own container
        // type. This check runs before the switch, so it wins over ITEM_IS_WRAP_HEIGHT.
        if (layoutType == LayoutType.GRID && items[position] is TileItem) {
            return TYPE_SEE_MORE_CONTAINER_CARD
        }
        return when (layoutType) {
            LayoutType.SWIMLANECIRCLE -> ITEM_TYPE_SWIMLANE_CIRCLE
            LayoutType.SWIMLANE2X -> ITEM_TYPE_SWIMLANE_PREMIUM_PACKAGE
            LayoutType.GRID -> ITEM_IS_WRAP_HEIGHT
            else -> {
                if (hasPlayableItem) ITEM_TYPE_SKELETON else ITEM_TYPE_CONTENT
            }
        }
    }

    fun setLineupNavigator(lineupNavigator: LineupNavigator) {
        navigator = lineupNavigator
    }

    fun indexOfTitle(title: String): Int {
        // Finds the first title match, then looks it up again with indexOf, which uses equals, so
        // the first equal item's index is returned. Returns -1 when no title matches.
        val item = items.firstOrNull { it.title == title }
        return if (item != null) items.indexOf(item) else -1
    }

    fun removeItemAt(index: Int): CardItem {
        val item = items[index]
        items.removeAt(index)
        notifyItemRemoved(index)
        return item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside the list are skipped and the view keeps whatever it showed before.
        if (position < 0 || position >= items.size) return
        // The cast requires every view built in onCreateViewHolder to be a LineupCardView.
        val cardView = holder.itemView as LineupCardView
        cardView.bind(
            items[position], navigator,
            imageRequestListener,
            userTier,
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            ITEM_TYPE_CONTENT -> LineupCardView(parent.context)
            ITEM_TYPE_SWIMLANE_CIRCLE -> LineupRoundCardView(parent.context)
            ITEM_TYPE_SWIMLANE_PREMIUM_PACKAGE -> PremiumLineupCardView(parent.context)
            ITEM_IS_WRAP_HEIGHT -> LineupWrapHeightCardView(parent.context)
            TYPE_SEE_MORE_CONTAINER_CARD -> LineupSeeMoreContainerView(parent.context)
            ITEM_TYPE_SKELETON -> LineupCardSkeletonView(parent.context)
            else -> LineupCardView(parent.context)
        }
        return LineupViewHolder(view)
    }

    fun updateData(
        layoutType: LayoutType = LayoutType.SWIMLANE,
        lineupTitle: String,
        items: List<CardItem>,
        seeMore: SeeMoreData?,
        userTier: Tier,
        imageRequestListener: ImageRequestListener? = null
    ) {
        // The items are replaced before the see-more handling below, so that handling works on the
        // new list and not the old one.
        this.layoutType = layoutType
        this.userTier = userTier
        this.items = items.toMutableList()
        this.imageRequestListener = imageRequestListener

        // Example: a live-type item with a non-null timestamp, or a TimedMediaItem that has not
        // expired, makes this true and switches the default layouts to skeleton cards.
        hasPlayableItem = items.any { cardItem ->
            (cardItem.programType.isLive() && cardItem.timestamp != null) || (cardItem is TimedMediaItem && !cardItem.isExpired)
        }

        // A see-more card is added only when a URL exists and the list holds no TileItem yet.
        // Without a URL, every TileItem is stripped.
        if (seeMore?.url != null) {
            runIfNoSeeMoreCard {
                addSeeMoreCard(seeMore, lineupTitle)
            }
        } else {
            removeSeeMoreCards()
        }

        notifyDataSetChanged()
    }

    fun updateItems(items: List<CardItem>, userTier: Tier) {
        // A null seeMore removes any see-more TileItem, and the layout falls back to the SWIMLANE
        // default.
        updateData(lineupTitle = "", items = items, seeMore = null, userTier = userTier)
    }

    /**
     * Appends one TileItem carrying the see-more label, type and URL, and reuses the last item's
     * image. runIfNoSeeMoreCard has already checked that the list is non-empty.
     */
    private fun addSeeMoreCard(seeMore: SeeMoreData, lineupTitle: String) {
        items.addAll(
            listOf(
                TileItem(
                    TYPE_SEE_MORE_CONTAINER,
                    label = seeMore.label ?: "",
                    type = seeMore.type,
                    infoTitle = lineupTitle,
                    image = items.last().image,
                    navigation = Navigation(url = seeMore.url)
                )
            )
        )
    }

    private fun runIfNoSeeMoreCard(action: () -> Unit) {
        // An empty list returns here, which also keeps items.last() in addSeeMoreCard from
        // throwing.
        if (items.isEmpty()) return

        // Any TileItem counts as an existing see-more card, so a second one is never appended.
        val seeMoreCards = items.filterIsInstance<TileItem>()
        if (seeMoreCards.isEmpty()) {
            action()
        }
    }

    private fun removeSeeMoreCards() {
        // Builds a new list instead of editing in place, so a list read from items earlier is left
        // unchanged.
        items = items.toMutableList().apply {
            removeIf { it is TileItem }
        }
    }

    companion object {
        /**
         * Passed as the first TileItem argument when the see-more card is built.
         */
        const val TYPE_SEE_MORE_CONTAINER = "see_more_card"
        /**
         * View-type ids. They must stay distinct because onCreateViewHolder switches on them.
         */
        const val TYPE_SEE_MORE_CONTAINER_CARD = 5
        const val ITEM_TYPE_CONTENT = 1
        const val ITEM_TYPE_SWIMLANE_CIRCLE = 2
        const val ITEM_TYPE_SWIMLANE_PREMIUM_PACKAGE = 3
        const val ITEM_IS_WRAP_HEIGHT = 6
        const val ITEM_TYPE_SKELETON = 4
    }
}
