/*
 * Extension helpers that turn the show's content into seasons and flattened items and move between
 * items. getAdjacentItems follows each item's previous/next links, not list positions.
 */
package playback.listeners

import app.feed.ContentType
import app.feed.MediaType2
import show.ShowLineup
import show.ShowLineupItem

fun ShowState.getAllItems(): List<ShowLineupItem> = getSeasons().flatMap { it.items }

fun ShowState.getSeasons(): List<ShowLineup> = show?.content?.flatMap { it.showLineups } ?: emptyList()

fun ShowState.getAdjacentItems(
    previousItemCount: Int,
    nextItemCount: Int,
    filterBlock: (item: ShowLineupItem) -> Boolean,
): List<ShowLineupItem> {
    val orderedItems = ArrayList<ShowLineupItem>()
    val selectedItem = selectedItem
        ?: return orderedItems

    orderedItems.add(selectedItem)
    // Only items passing the filter can be reached by links. The selected item itself is always
    // included, even if the filter would reject it.
    val filteredItems = getAllItems().filter(filterBlock)
    // add previous element to index 0
    var previousUrl: String? = selectedItem.links?.previous
    for (i in 0 until previousItemCount) {
        // The walk stops early when a link is null or points to no filtered item.
        val currItem = filteredItems.firstOrNull { it.url == previousUrl } ?: break
        previousUrl = currItem.links?.previous
        // Inserting at index 0 keeps order: with previousItemCount 2 the result is [prev2, prev1,
        // selected, ...].
        orderedItems.add(0, currItem)
    }

    // add next to last
    var nextUrl: String? = selectedItem.links?.next
    for (i in 0 until nextItemCount) {
        val currItem = filteredItems.firstOrNull { it.url == nextUrl } ?: break
        nextUrl = currItem.links?.next
        orderedItems.add(currItem)
    }

    return orderedItems
}

/**
 * Trailers are dropped unless includeTrailers is set, and an unknown season gives an empty list.
 */
fun ShowState.getSeasonItems(
    seasonNo: Int,
    includeTrailers: Boolean = false,
): List<ShowLineupItem> =
    getSeasons().firstOrNull { it.seasonNumber == seasonNo }?.items
        ?.filter { includeTrailers || it.mediaType != MediaType2.TRAILER }
        ?: emptyList()

/**
 * The item is matched by equality, and an item in no season reports 0.
 */
fun ShowState.getSeasonNumberForItem(item: ShowLineupItem) =
    getSeasons().find { item in it.items }?.seasonNumber ?: 0

fun ShowState.getSeasonTitle(
    seasonNo: Int,
): String? =
    if (show?.contentType in listOf(ContentType.NOSEASON, ContentType.STANDALONE, ContentType.PARTS)) {
        null
    } else {
        getSeasons().firstOrNull { it.seasonNumber == seasonNo }?.title
    }
