package player

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import account.UserInfo
import app.configuration.usecase.GetAppCode
import app.connectivity.NougatConnectionStatusService
import app.live.LivePlaybackValidatorServiceImpl
import app.live.LiveServiceImpl
import app.mapper.BadgeMapper
import app.mapper.LineupDtoMapper
import app.mapper.LiveFeedDtoMapper
import app.mapper.LiveLineupItemDtoMapper
import app.mapper.LiveMapper
import app.mapper.NextItemMapper
import app.video.live2.LiveStreamAvailability
import browse.FeedMappers
import browse.appSettings
import browse.notCalled
import browse.onStubBackend
import browse.signedOutTiers
import browse.stubRemote
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.core.CoordinatorEvent
import player.core.MetaEventRouter
import player.core.VideoEventObserver
import result.Result

/**
 * J20: live playback starts through the live validator on the backend stand-in's channels: a signed-out viewer may
 * start the free channel (the start decision reaches the player with its media id), not the members' channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivePlaybackTest {

    @Test
    fun freeChannelStartsAndMembersChannelIsRefused() = onStubBackend { base ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        val mappers = FeedMappers()
        val logger = mappers.logger
        val items = LiveLineupItemDtoMapper(logger, mappers.images, NextItemMapper(logger), BadgeMapper(logger))
        val remote = stubRemote(base, liveDtoMapper = LiveMapper(logger, LineupDtoMapper(logger, items, mappers.images), LiveFeedDtoMapper(logger)))
        val live = LiveServiceImpl(remote, notCalled(), GetAppCode(notCalled()))
        val tiers = signedOutTiers()
        val user = object : UserInfo {
            override val tier get() = tiers.tier
            override suspend fun isEmailConfirmationNeeded() = false
            override fun userId(): String? = null
            override fun username(): String? = null
        }
        val network = NougatConnectionStatusService(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, logger)
        val hub = MetaEventRouter()
        val started = mutableListOf<CoordinatorEvent>()
        hub.addClient(object : VideoEventObserver {
            override fun onEvent(event: CoordinatorEvent) { started += event }
        })
        val validator = LivePlaybackValidatorServiceImpl(user, LiveStreamAvailability(appSettings(app), network), hub)
        validator.setGetLiveService { live }

        runBlocking {
            live.fetchCurrentLive()
            live.setItem(live.currentFeedItem!!)
            assertEquals(Result.Success(true), validator.tryPlayback())
            assertEquals("9001", (started.single() as CoordinatorEvent.StartDecision.CanStartLive).liveFeedIdMedia)

            live.setItem(live.feedItems.single { it.id == "news" })
            assertEquals(Result.Success(false), validator.tryPlayback())
            assertEquals(1, started.size)
        }
    }
}
