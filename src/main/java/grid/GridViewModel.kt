/*
 * Loads what a grid page shows from the remote service inside viewModelScope and publishes it in
 * two LiveData values: popupContent for the header, contentList for the cards. load(pageItem)
 * fetches a collection or category by the key after the first path segment; load(liveItem) fetches
 * the live page and picks the lineup with a matching key. On a failed fetch or when no lineup
 * matches, neither value changes.
 */
package grid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.OttRemoteService
import app.feed.CardItem
import app.feed.ItemType
import kotlinx.coroutines.launch
import landing.CardPage
import landing.ContentList
import landing.LineupPage
import live.LiveItem2
import page.PageItem
import repository.ContentRepository
import result.Result

/**
 * What a grid page lists, from the program's backend: a page item names the program's category or collection
 * ("category/<key>", "collection/<key>"), whose header and lineup's cards it shows; a live item one lineup of the live page,
 * whose channels it shows.
 */
class GridViewModel(private val remote: OttRemoteService) : ViewModel() {

    private val popupContent = MutableLiveData<PopupContent>()
    private val contentList = MutableLiveData<ContentList>()

    fun popupContent(): LiveData<PopupContent> = popupContent

    fun contentList(): LiveData<ContentList> = contentList

    fun load(pageItem: PageItem) = viewModelScope.launch {
        // Slashes are trimmed at both ends: "/collection/abc/" becomes "collection/abc", and the
        // key is "abc".
        val path = pageItem.getId().trim('/')
        // A path with no slash keeps the whole string as its key, so "abc" is fetched as a
        // category.
        val key = path.substringAfter('/')
        val result = if (path.startsWith("collection/")) remote.getCollection(key, null, null) else remote.getCategory(key, null, null)
        val page = (result as? Result.Success)?.value ?: return@launch
        popupContent.value = PopupContent(page.title, page.description)
        // A page without a feed item publishes an empty list, so observers still receive a value.
        contentList.value = page.feedItem?.let { LineupPage(it).getContentSource().getItems(ContentRepository(), null).blockingFirst() }
            ?: ContentList(emptyList())
    }

    fun load(liveItem: LiveItem2) = viewModelScope.launch {
        val live = (remote.getLive() as? Result.Success)?.value ?: return@launch
        // The free TV lineup is checked before the streams, and the first lineup whose key matches
        // wins.
        val lineup = (listOf(live.freeTv) + live.streams).firstOrNull { it.key == liveItem.key } ?: return@launch
        popupContent.value = PopupContent(lineup.title, null)
        // Each channel becomes a live card whose id is given in two slots, with an empty string in
        // the second slot.
        contentList.value = ContentList(lineup.items.map { channel ->
            CardPage(CardItem(channel.tier, "", channel.image, null, channel.logo, ItemType.LIVE, null, channel.id, channel.id, null,
                channel.description, channel.url, channel.badge, channel.startAt, null))
        })
    }
}
