package shows

import api.OttRemoteService
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import show.Show
import zd.AccountApi

/** The program's shows, each read from the backend for the viewer's tier; a show it doesn't know fails. */
class ShowRepository(private val remote: OttRemoteService, private val accountApi: AccountApi) {

    fun loadShow(showId: String): Single<Show> = Single.fromCallable {
        runBlocking { remote.getShow(showId, null, accountApi.tier()) }.getOrThrow()
    }
}
