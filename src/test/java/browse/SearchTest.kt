package browse

import app.mapper.ImageDtoMapper
import app.mapper.SearchPagedResultDtoMapper
import kotlinx.coroutines.runBlocking
import logcat.LogcatLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ott.search.OttSearchRepository
import search.TermSearch
import search.results.toSearchResults
import stubbackend.StubBackend

/**
 * A term searched through the program's TermSearch (OttSearchRepository over OttRemote, as SearchRepositoryModule
 * binds it) brings back only what matches it, as the search screen's results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchTest {

    @Test
    fun searchFindsWhatMatchesTheTerm() = runBlocking {
        val backend = StubBackend()
        try {
            val logger = LogcatLogger()
            val mapper = SearchPagedResultDtoMapper(logger, ImageDtoMapper(logger))
            val search: TermSearch = OttSearchRepository(stubRemote(backend.start(), searchDtoMapper = mapper))

            val results = search.search("kitchen").getOrThrow().toSearchResults(null)

            // Each result's navigation target is checked too, so a wrong link with the right title
            // still fails.
            assertEquals(listOf("North Kitchen" to "north-kitchen"), results.items.map { it.title to it.navigationTarget })
            // Two matches, compared in order, so a change in the result order fails the test.
            assertEquals(listOf("Harbour Lights", "Char"), search.search("fish").getOrThrow().items.map { it.title })
        } finally {
            backend.shutdown()
        }
    }
}
