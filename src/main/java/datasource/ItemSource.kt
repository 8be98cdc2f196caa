package datasource

import com.brivevex.cbcapplication.homeChannel.getLandingData
import com.lannovo.ui.component.ComponentContainer
import io.reactivex.Observable
import landing.ContentList
import landing.ContentSource
import ott.remote3.OttRemoteSource
import repository.ContentRepository

/**
 * The items of the other version's home page: the program's home feed, one page item per lineup
 * (its landing data), read from the backend when asked.
 */
class ItemSource : ContentSource {

    override fun getItems(repository: ContentRepository, nextPage: String?): Observable<ContentList> =
        OttRemoteSource(ComponentContainer.getInstance().getOttRemoteService()).getLandingData()
}
