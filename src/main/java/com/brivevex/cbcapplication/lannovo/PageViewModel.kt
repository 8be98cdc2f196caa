package com.brivevex.cbcapplication.lannovo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.OttRemoteService
import com.brivevex.cbcapplication.yourlist.YourListItem
import kotlinx.coroutines.launch
import page.PageItem
import result.Result

/**
 * The page screen's "your list": the user's list is the program's favourites (by item id), read
 * and changed on the backend. The list is on for every page; nothing is preloaded ahead of it.
 */
class PageViewModel(private val remote: OttRemoteService) : ViewModel() {

    private val yourList = MutableLiveData<Set<String>>(emptySet())

    fun isYourListEnabled(): Boolean = true

    fun isYourListPreloadEnabled(): Boolean = false

    fun loadYourList() {
        viewModelScope.launch {
            val favorites = remote.getFavorites()
            if (favorites is Result.Success) yourList.value = favorites.value.assets
        }
    }

    fun preloadYourList(item: PageItem) {
        loadYourList()
    }

    /** The item while it is in the list, else null. */
    @Suppress("UNUSED_PARAMETER")
    fun observeYourListItem(item: PageItem, owner: LifecycleOwner): LiveData<YourListItem?> =
        yourList.map { ids -> if (item.getId() in ids) YourListItem(item.getId()) else null }

    /** Adds the item, or removes it when it is in the list, then reads the list again. */
    fun toggleYourList(item: PageItem) {
        val id = item.getId()
        viewModelScope.launch {
            if (id in yourList.value.orEmpty()) remote.removeFavorite(id) else remote.addFavorite(id)
            loadYourList()
        }
    }

    class PageViewModelFactory(private val remote: OttRemoteService) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PageViewModel(remote) as T
    }
}
