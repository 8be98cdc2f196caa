package browse

import androidx.lifecycle.viewModelScope
import app.auth.UserInfoProvider
import app.configuration.usecase.GetAppCode
import app.favorites.data.FavoriteRepositoryImpl
import app.favorites.service.AddFavoritesUseCase
import app.favorites.service.FavoriteEventRegistryImpl
import app.favorites.service.FavoriteProgramStatusUseCase
import app.favorites.service.FavoriteServiceImpl
import app.favorites.service.RemoveFavoritesUseCase
import app.mapper.ActionItemDtoMapper
import app.mapper.BadgeMapper
import app.mapper.ExternalSiteMapper
import app.mapper.MessageMapper
import app.mapper.MetadataMapper
import app.mapper.NavigationFilterMapper
import app.mapper.PaidMessageMapper
import app.mapper.ShowContentGroupMapper
import app.mapper.ShowLineupItemMapper
import app.mapper.ShowLineupMapper
import app.mapper.ShowMapper
import app.repository.show.ShowRepositoryImpl
import app.signin2.SignInSource
import autoplay.AutoPlayOverlayViewModel
import com.google.android.play.core.review.testing.FakeReviewManager
import configuration.MailingListHolder
import dispatch.AvailableDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import playback.listeners.PlaybackStatusListeners
import playback.listeners.PlayerEventDispatcher
import playback.listeners.ShowPlaybackValidatorServiceImpl
import playback.listeners.ShowReceivedListeners
import playback.listeners.ShowServiceImpl
import playback.listeners.ShowServiceKitImpl
import review.AppReviewService
import review.DialogHelper
import playback.listeners.ShowServiceManager
import repositories.playbackstatus.PlaybackStatusRepositoryImpl
import resources.AndroidResourceProvider
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.show.viewmodels.OttShowViewModel
import usecase.IsEmailConfirmationNeeded
import user.GetUserUseCase

/**
 * A show page through the program's OttShowViewModel over ShowServiceManager -> ShowServiceKitImpl(ShowServiceImpl,
 * ShowPlaybackValidatorServiceImpl) and OttRemote (ShowMapper) on the backend stand-in: a show with two seasons opens on
 * season 1 and lists season 2's episode once it is chosen; a favourite toggled signed out asks for sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShowTest {

    @Test
    fun secondSeasonListsItsEpisodesAndSignedOutFavouriteAsksForSignIn() = onStubBackend { base ->
        val mappers = FeedMappers()
        val logger = mappers.logger
        val resources = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        val metadata = MetadataMapper(logger)
        val messages = MessageMapper(logger)
        val sites = ExternalSiteMapper(logger)
        val badges = BadgeMapper(logger)
        val items = ShowLineupItemMapper(logger, mappers.images, badges, metadata, messages, sites)
        // ShowMapper nests ShowContentGroupMapper over ShowLineupMapper over the item mapper,
        // sharing one set of image, badge, metadata, message and site mappers.
        val shows = ShowMapper(logger, mappers.images, badges, mappers.sponsors, NavigationFilterMapper(logger), sites, messages,
            ShowContentGroupMapper(logger, ShowLineupMapper(logger, items)), metadata, mappers.lineups,
            PaidMessageMapper(ActionItemDtoMapper(logger), logger))
        // Only the show mapper and the resource provider are real here; any other mapper of
        // OttRemote throws if reached.
        val remote = stubRemote(base, showDtoMapper = shows, resourcesService = resources)
        // The session has no current user and observes only the standard tier, so every user check
        // below sees a signed-out viewer.
        val session = signedOutSession()
        val getUser = GetUserUseCase(session)
        val tiers = signedOutTiers()
        // One IO dispatcher fills all three dispatcher slots; the test waits for its work by
        // polling the main looper.
        val io = Dispatchers.IO
        // The manager is given a factory, and the kit with its user info is built only when the
        // manager calls it.
        val kits = ShowServiceManager {
            val userInfo = UserInfoProvider(getUser, tiers, IsEmailConfirmationNeeded(session))
            ShowServiceKitImpl(
                ShowServiceImpl(PlayerEventDispatcher(), userInfo, ShowRepositoryImpl(remote, ShowReceivedListeners(), logger),
                    PlaybackStatusRepositoryImpl(notCalled(), remote, notCalled(), logger, AvailableDispatchers(io, io, io),
                        PlaybackStatusListeners()), logger, GetAppCode(notCalled()), notCalled()),
                ShowPlaybackValidatorServiceImpl(userInfo, notCalled(), notCalled()),
            )
        }
        // The favourites service and its add, remove and status use cases all share one repository
        // over the same remote.
        val favorites = FavoriteRepositoryImpl(remote).let {
            FavoriteServiceImpl(FavoriteProgramStatusUseCase(it), AddFavoritesUseCase(it), RemoveFavoritesUseCase(it), it,
                FavoriteEventRegistryImpl())
        }
        // The session lambda always returns the signed-out session, and each notCalled argument
        // throws on its first call.
        val viewModel = OttShowViewModel(tiers, getUser, kits, notCalled(), resources, favorites, notCalled(),
            AutoPlayOverlayViewModel(), { session }, MailingListHolder<ApiConfiguration>(notCalled(), io) { it }, notCalled(),
            AppReviewService(notCalled(), DialogHelper(FakeReviewManager(RuntimeEnvironment.getApplication())), notCalled()))
        // Sets the build configuration and, by reflection, the private ppid field to a provider
        // that returns null.
        viewModel.injectMembers()

        viewModel.setProgramUrl("harbour-lights")
        viewModel.fetchShow(null)
        // idleUntil stops at its 10-second deadline without failing, so a load that never finishes
        // shows up as the assertions below failing.
        idleUntil { viewModel.episodes.value.isNotEmpty() }
        assertEquals(listOf(1, 2), viewModel.seasons.value?.map { it.number })
        assertEquals(listOf("The Return", "Low Tide"), viewModel.episodes.value.map { it.title })

        // The assertion follows without any idling, so choosing season 2 must update the episodes
        // at once.
        viewModel.selectSeason(2)
        assertEquals(listOf("New Nets"), viewModel.episodes.value.map { it.title })

        var asked: SignInSource? = null
        // The collector starts before the toggle so it catches the emitted event; first() takes
        // that one event and ends.
        viewModel.viewModelScope.launch { asked = viewModel.signInEvents.first() }
        // While signed out, toggling the favourite is expected to ask for sign-in rather than
        // change the favourites.
        viewModel.toggleFavorite()
        idleUntil { asked != null }
        assertEquals(SignInSource.SIGN_IN_FAVORITE, asked)
    }
}
