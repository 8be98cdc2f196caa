package com.brivevex.cbcapplication

import api.OttRemoteService
import app.feed.Tier
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import model.data.core.content.ContentItem
import page.PageItem

/** The items of a list of show ids: each show as the backend gives it for the viewer's [Tier], in the list's order. */
class ClItemWrapper(private val remote: OttRemoteService) {

    fun wrap(tier: Tier, showIds: List<String>): Observable<PageItem> = Observable.fromIterable(showIds)
        .concatMapSingle { id ->
            Single.fromCallable<PageItem> { ContentItem(runBlocking { remote.getShow(id, null, tier) }.getOrThrow().title, id, show = true) }
        }
}
