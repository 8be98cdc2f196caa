package com.brivevex.cbcapplication.yourlist

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import api.OttRemoteService
import app.feed.Tier
import ids.PageItemIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import page.PageItem
import result.Result
import zd.AccountApi

/**
 * The viewer's list: the program's favourite shows on the backend. The list the app kept on the device before
 * (media ids, in the app's preferences) is moved into it once, entry by entry.
 */
class YourListRepository(context: Context, private val remote: OttRemoteService, private val accountApi: AccountApi) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The list's show ids, read when [owner] starts observing. */
    fun liveYourList(owner: LifecycleOwner): LiveData<List<String>> = MutableLiveData<List<String>>().also { list ->
        owner.lifecycleScope.launch {
            (remote.getFavorites() as? Result.Success)?.let { list.value = it.value.assets.toList() }
        }
    }

    /** What the list's items are read for: the viewer's tier. */
    fun listContext(): Tier = accountApi.tier()

    fun needsMigration(): Boolean = !legacyItems().isNullOrEmpty()

    fun legacyItems(): List<YourListItem>? = preferences.getStringSet(LEGACY_LIST, null)?.map(::YourListItem)

    /** Takes the entry of that guid off the device's list and the show of that id off the viewer's. */
    suspend fun removeItem(guid: String) {
        dropLegacy { it.guid() == guid }
        remote.removeFavorite(guid)
    }

    /** Adds the show of [pageItem] to the viewer's list in place of the device's entry [item]. */
    suspend fun saveMigratedItem(pageItem: PageItem, item: YourListItem) {
        if (remote.addFavorite(PageItemIds.showIdOf(pageItem)) is Result.Success) dropLegacy { it == item }
    }

    /** Empties both lists. */
    fun clear() {
        preferences.edit().remove(LEGACY_LIST).apply()
        CoroutineScope(Dispatchers.IO).launch {
            (remote.getFavorites() as? Result.Success)?.value?.assets?.forEach { remote.removeFavorite(it) }
        }
    }

    private fun dropLegacy(match: (YourListItem) -> Boolean) {
        val kept = legacyItems().orEmpty().filterNot(match).map { it.id }.toSet()
        preferences.edit().putStringSet(LEGACY_LIST, kept).apply()
    }

    private companion object {
        const val PREFERENCES = "CBC_PREFERENCES"
        const val LEGACY_LIST = "YOUR_LIST"
    }
}
