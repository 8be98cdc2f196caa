package com.brivevex.cbcapplication.homeChannel

import home.HomeRepository
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import landing.ContentList
import landing.LineupPage
import result.Result

/**
 * The other version's landing page, read from the program's home feed: one page item per lineup
 * (HomeSyncWorker takes the first carousel's cards for the launcher's home channel). The fetch
 * blocks its subscriber's thread (the worker's); a failed one ends the stream with its error.
 */
fun HomeRepository.getLandingData(): Observable<ContentList> = Observable.fromCallable {
    when (val home = runBlocking { getHome() }) {
        is Result.Success -> ContentList(home.value.items.map { LineupPage(it) })
        is Result.ErrorReport -> throw home.throwable
    }
}
