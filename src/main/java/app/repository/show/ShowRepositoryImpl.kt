/*
 * Loads a show from the remote service, hands a successful show to the injected page cache, and
 * returns the remote result unchanged; errors are only logged. All cache operations forward to
 * that same injected cache.
 */
package app.repository.show

import app.feed.Tier
import app.logging2.Logger
import app.playback.PageCache
import app.playback.ProgramSource
import result.Result
import api.OttRemoteService
import show.Show

class ShowRepositoryImpl(
    private val ottRemote: OttRemoteService,
    private val eventRegistration: PageCache,
    private val logger: Logger
) : ProgramSource, PageCache {

    override suspend fun loadProgram(programUrl: String, content: String, tier: Tier): Result<Show> = run {
        // An empty content string is sent as null rather than "".
        val result = ottRemote.getShow(programUrl, content.ifEmpty { null }, tier)
        when (result) {
            is Result.ErrorReport -> logger.logError(TAG, result.throwable)
            is Result.Success -> result.value.let {
                // getCache() returns eventRegistration, so this fills the same cache that
                // requestPage reads.
                getCache().fetch(it)
            }
        }
        // Callers receive the error result too, not just successes.
        result
    }

    override fun getCache(): PageCache = eventRegistration

    override fun requestPage(uniqueId: String, onReceived: (show: Show) -> Unit) {
        return eventRegistration.requestPage(uniqueId, onReceived)
    }

    override suspend fun fetch(show: Show) {
        return eventRegistration.fetch(show)
    }

    override fun clear() {
        return eventRegistration.clear()
    }

    companion object {
        private val TAG = ShowRepositoryImpl::class.java.simpleName

    }

}
