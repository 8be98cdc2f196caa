/*
 * Checks the favourite round trip end to end. FavoriteServiceImpl is built over one
 * FavoriteRepositoryImpl, which its status, add and remove use cases all share and which talks to
 * a remote bound to the StubBackend. An event registry counts change notices. The test reads the
 * status, toggles it, then reads the list and the status back, so each read after the toggle must
 * see what the backend stored.
 */
package browse

import app.favorites.data.FavoriteRepositoryImpl
import app.favorites.service.AddFavoritesUseCase
import app.favorites.service.FavoriteEventRegistryImpl
import app.favorites.service.FavoriteProgramStatusUseCase
import app.favorites.service.FavoriteServiceImpl
import app.favorites.service.RemoveFavoritesUseCase
import app.mapper.FavoriteListMapper
import kotlinx.coroutines.runBlocking
import logcat.LogcatLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubbackend.StubBackend

/**
 * A show made a favourite through the program's favourite service (as the home and show view
 * models toggle it) is kept by the backend stand-in and read back in the viewer's favourites.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoritesTest {

    @Test
    fun favouriteAddedIsReadBack() = runBlocking {
        val backend = StubBackend()
        val base = backend.start()
        try {
            val remote = stubRemote(base, favoriteListDtoMapper = FavoriteListMapper(LogcatLogger()))
            val repository = FavoriteRepositoryImpl(remote)
            val events = FavoriteEventRegistryImpl()
            var notified = 0
            // Counts each change notice sent to the "home" listener; the toggle below must send
            // exactly one.
            events.register("home") { notified++ }
            val favorites = FavoriteServiceImpl(
                FavoriteProgramStatusUseCase(repository), AddFavoritesUseCase(repository),
                RemoveFavoritesUseCase(repository), repository, events,
            )

            // Starts from a key the backend does not hold, so the toggle that follows is an add.
            assertEquals(false, favorites.isFavorite("north-kitchen").getOrThrow())
            // Passes false, the state just read, and the toggle reports true for the add.
            assertTrue(favorites.toggleFavorite(false, "north-kitchen").getOrThrow())

            assertEquals(1, notified)
            assertEquals(setOf("north-kitchen"), favorites.getFavorites().getOrThrow().assets)
            assertEquals(true, favorites.isFavorite("north-kitchen").getOrThrow())
        } finally {
            // Runs in finally so the server stops even when an assertion throws.
            backend.shutdown()
        }
    }
}
