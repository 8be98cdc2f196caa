package com.lannovo.ui.services

import api.OttRemoteService
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import model.data.core.content.ContentItem
import model.data.core.feed.FeedItem
import result.Result

/**
 * The other version's search, answered by the program's backend search: one page of results per
 * query (the backend pages no further), each result opening its path.
 */
class SearchService(private val remote: OttRemoteService) {

    /** Runs on its subscriber's thread; a failed search ends with its error. */
    fun search(query: String): Single<List<FeedItem>> = Single.fromCallable {
        when (val result = runBlocking { remote.getSearchPrograms(query) }) {
            is Result.Success -> result.value.items.map { FeedItem(ContentItem(it.title, it.url)) }
            is Result.ErrorReport -> throw result.throwable
        }
    }
}
