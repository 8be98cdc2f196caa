package browse

import android.os.Looper
import app.ads.filter.AdsFilter
import app.auth.TierService
import app.config.AppConfig
import app.feed.FeedItem
import app.feed.HubActionType
import app.logging2.AnalyticsListener
import app.mapper.ActionItemDtoMapper
import app.mapper.BadgeMapper
import app.mapper.HomeLineupDtoMapper
import app.mapper.ImageDtoMapper
import app.mapper.LineupItemDtoMapper
import app.mapper.NextItemMapper
import app.mapper.SectionDtoMapper
import app.mapper.SponsorDtoMapper
import app.mapper.SponsorsDtoMapper
import auth.AuthSession
import domain.model.NamedTimestamp
import hubpage.HubCtasLineup
import hubpage.HubHeaderLineup
import hubpage.LineupPosition
import hubpage.section.SectionApi
import hubpage.section.SectionRemoteImpl
import identity.PpidProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import logcat.LogcatLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.android.feature.hubpage.HubViewModel
import ott.remote.ApiServiceProvider
import stubbackend.StubBackend
import user.GetUserUseCase

/**
 * J12: the hub page's view model loads a section by key through SectionRemoteImpl on the backend stand-in and shows
 * the header row, the header calls to action and the section's lineups, in that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HubPageTest {

    @Test
    fun hubShowsHeaderActionsAndLineupsOfTheSection() {
        val backend = StubBackend()
        try {
            val base = backend.start()
            val logger = LogcatLogger()
            val feed = object : NamedTimestamp {
                override val label = base
                override val timestamp = 10L
            }
            val pass = Interceptor { it.proceed(it.request()) }
            val images = ImageDtoMapper(logger)
            val lineups = HomeLineupDtoMapper(logger, LineupItemDtoMapper(logger, BadgeMapper(logger), images, NextItemMapper(logger)))
            val sections = SectionRemoteImpl(
                object : AnalyticsListener {},
                ApiServiceProvider(feed, OkHttpClient(), pass, pass, SectionApi::class.java),
                SectionDtoMapper(logger, lineups, images, SponsorsDtoMapper(logger, SponsorDtoMapper(logger)), ActionItemDtoMapper(logger)),
                Dispatchers.IO,
            )
            // A signed-out viewer: standard tier, so the ad rows stay.
            val signedOut = Proxy.newProxyInstance(AuthSession::class.java.classLoader, arrayOf(AuthSession::class.java)) { _, method, _ ->
                if (method.name == "currentUser") null else error("${method.name} is not called here")
            } as AuthSession
            val tiers = TierService(GetUserUseCase(signedOut))
            val viewModel = HubViewModel(tiers, sections, AdsFilter(tiers))
            // What ViewModelMembersInjector (injectBuildConfig, injectSession) sets once it compiles.
            viewModel.buildConfigurationService = AppConfig()
            OttBaseViewModel::class.java.getDeclaredField("ppid").apply { isAccessible = true }
                .set(viewModel, object : PpidProvider { override suspend fun getPpid(): String? = null })

            viewModel.getSection("family")
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.observeLineups().value.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }

            val rows = viewModel.observeLineups().value
            assertEquals("Family", (rows[0] as HubHeaderLineup).title)
            val ctas = rows[1] as HubCtasLineup
            assertEquals(LineupPosition.HEADER, ctas.type)
            assertEquals(listOf("Browse kids" to HubActionType.BROWSE), ctas.actions.map { it.label to it.type })
            assertEquals(listOf("Kids", "Featured"), rows.drop(2).map { (it as FeedItem.ContentItem).title })
            assertEquals(listOf("North Kitchen"), (rows[3] as FeedItem.ContentItem).items.map { it.itemId })
            assertFalse(viewModel.isRefreshNeeded())
        } finally {
            backend.shutdown()
        }
    }
}
