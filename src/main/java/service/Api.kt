package service

import io.reactivex.Observable
import live.LiveItem
import live.LiveSource

/** The other version's live calls: the source of a live item, its stream as the program's link resolved it. */
class Api {

    fun fetchLiveSource(item: LiveItem?): Observable<LiveSource> = Observable.fromCallable {
        LiveSource(requireNotNull(item) { "no live item" }.getStream().url)
    }
}
