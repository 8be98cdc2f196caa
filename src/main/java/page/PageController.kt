/*
 * A FrameLayout whose ListView shows the titles of the current item's own items. setItem stores
 * the item, publishes its title and reloads. refresh drops any load in progress, clears the list,
 * loads on the io scheduler and fills the adapter on the main thread. destroy stops the load and
 * drops the listener.
 */
package page

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import content.ContentItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import items.VideoItem
import landing.CardPage
import landing.LineupPage
import live.LiveItem
import repository.ContentRepository
import share.ShareableItem

/**
 * The page of one item in the other version's page screens: the item's title, and its own items
 * (from its content source) listed by title; [refresh] loads them again, [destroy] stops a load.
 */
class PageController(context: Context, private val repository: ContentRepository) : FrameLayout(context) {

    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
    private val pageTitle = MutableLiveData<String>()
    /**
     * An EmptyItem keeps the default empty content source, so a refresh before setItem lists
     * nothing.
     */
    private var item: PageItem = EmptyItem()
    private var loadedListener: PageLoadedListener? = null
    private var loading: Disposable? = null

    init {
        addView(ListView(context).also { it.adapter = adapter })
    }

    fun getPageTitle(): LiveData<String> = pageTitle

    fun setLoadedListener(listener: PageLoadedListener) {
        loadedListener = listener
    }

    fun setItem(item: PageItem) {
        this.item = item
        // An item with no known title leaves the previous title in place.
        titleOf(item)?.let { pageTitle.value = it }
        refresh()
    }

    fun refresh() {
        // Disposing first stops an earlier, slower load from adding its titles after the new ones.
        loading?.dispose()
        adapter.clear()
        // Each child shows its title or, without one, its id; on error the list stays cleared and
        // the failure is only logged.
        loading = item.getContentSource().getItems(repository, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                adapter.addAll(list.getPageItems().orEmpty().map { titleOf(it) ?: it.getId() })
                // The page is on screen with its items: dialogs may show over it.
                loadedListener?.showWelcomeIfNeeded(true)
            }, { error -> logging.Logger.error(error, "Page items of ${item.getId()} not loaded") })
    }

    fun destroy() {
        loading?.dispose()
        loadedListener = null
    }

    /**
     * Only the listed types give a title; a ShareableItem gives one only when its detail is a
     * ContentItem.
     */
    private fun titleOf(item: PageItem): String? = when (item) {
        is VideoItem -> item.getTitle()
        is LiveItem -> item.getTitle()
        is CardPage -> item.getTitle()
        is LineupPage -> item.getTitle()
        is ShareableItem -> (item.getDetail() as? ContentItem)?.getTitle()
        is model.data.core.content.ContentItem -> item.getTitle()
        else -> null
    }
}
