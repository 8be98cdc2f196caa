package show

import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.injection.App
import app.injection.AppComponent
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.domain.appreview.models.AppReviewConfiguration
import tv.tou.android.show.views.OttShowFragment

/**
 * The show page and the review prompt: a viewer who meets the review configuration's conditions leaves a show page, and the page
 * asks Play's in-app review for a rating (Play's review library itself runs; the host has no Play Store, so it answers
 * that the flow can't start).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppReviewRequestTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun leavingAShowPageAsksPlayForAReview() {
        val main = StartSupport.startPhone(backend, "https://example.org/harbour-lights")
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is OttShowFragment && it.view != null } })

        // The viewer meets the conditions: three days since the first start, one resume this week, three episodes seen.
        val graph = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        graph.appReviewCache.configuration = AppReviewConfiguration(numberOfDaysSinceFirstAppStarted = 2, appResumeCount = 1,
            numberOfDaysForResumeCount = 7, fullEpisodeWatchedCount = 3, numberOfDaysWithoutCrash = 0,
            currentSessionPlayerFatalErrorCount = 0, isActive = true)
        graph.appReviewPromptState.setSessionStartDate(Instant.now().minus(Duration.ofDays(3)))
        graph.appReviewPromptState.mediaViewedCount = 3
        graph.ottDatabase.resumeEventsQueries.insertEvent(Instant.now().toEpochMilli())
        ShadowLog.clear()

        // Back from the show page.
        main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.popBackStack()
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).none { it is OttShowFragment } })
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })
    }
}
