package landing

import io.reactivex.Observable
import repository.ContentRepository

/**
 * Where a page item's own items come from, a page ([nextPage], null for the first) at a time.
 */
fun interface ContentSource {

    fun getItems(repository: ContentRepository, nextPage: String?): Observable<ContentList>
}
