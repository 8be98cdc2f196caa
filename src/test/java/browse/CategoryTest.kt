package browse

import app.collection.CollectionServiceImpl
import app.feed.FeedItem
import app.mapper.CollectionMapper
import app.mapper.LineupSectionMapper
import collection.Collection2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resources.AndroidResourceProvider
import result.Result

/**
 * J9: a category page loads through the program's CollectionServiceImpl over OttRemote (CollectionMapper) on the
 * backend stand-in: the category answers its own shows, and its filter narrows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoryTest {

    @Test
    fun categoryAnswersItsShowsAndAFilterNarrowsThem() = onStubBackend { base ->
        val mappers = FeedMappers()
        val remote = stubRemote(
            base,
            collectionDtoMapper = CollectionMapper(mappers.logger, LineupSectionMapper(mappers.logger, mappers.items)),
            resourcesService = AndroidResourceProvider(RuntimeEnvironment.getApplication()),
        )
        val service = CollectionServiceImpl(remote, signedOutTiers())
        fun shows(filter: String?) = runBlocking {
            val page = (service.getCategory("drama", filter, null) as Result.Success<Collection2>).value
            (page.feedItem as FeedItem.CarouselItem).items.map { it.itemId }
        }

        assertEquals(listOf("Harbour Lights", "Night Shift"), shows(null))
        assertEquals(listOf("Night Shift"), shows("adult"))
    }
}
