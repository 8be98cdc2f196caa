package feed

import app.feed.CardItem
import app.feed.FeedItem
import app.feed.ItemType

/** The viewer's own lineup's state, as the my-lineup placeholders name it (app.feed.MyLineupState). */
typealias MyLineupState = app.feed.MyLineupState

/** The feed's lineup items under the names the my-lineup placeholders give them (app.feed.FeedItem). */
object LineupItem {
    typealias PersonalizedLineupItem = FeedItem.PersonalizedLineupItem

    /** The viewer's own lineup: its heading is its title, its label its key. */
    fun PersonalizedLineupItem(heading: String, label: String?, items: List<CardItem>, state: MyLineupState) =
        FeedItem.PersonalizedLineupItem(title = heading, key = label, items = items, myLineupState = state)
}

/** The kinds of content a card leads to, as the my-lineup placeholders name them: a media is an episode. */
object ContentKind {
    val MEDIA = ItemType.EPISODE
}
