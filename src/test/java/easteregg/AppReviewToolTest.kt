/*
 * One test wires the review feature check to real storage and moves it through three states. With
 * no configuration it is off. Once the counters meet the configuration it turns on and records a
 * try that a fresh service reads back. One fatal player error then turns it off. The service, the
 * data source and the check all share one database, so values written through any of them reach
 * the check.
 */
package easteregg

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.review.AppReviewFeatureApi
import app.review.AppReviewPromptService
import java.time.Duration
import java.time.Instant
import logcat.LogcatLogger
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.tou.android.datasources.cache.appreview.AppReviewCacheImpl
import tv.tou.android.datasources.cache.appreview.AppReviewDataSource
import tv.tou.android.datasources.cache.appreview.AppReviewStorageService
import tv.tou.android.datasources.cache.database.OttDatabaseBuilder
import tv.tou.android.domain.appreview.models.AppReviewConfiguration

/**
 * The easter egg's app review tool: the review prompt may show only when the configuration's conditions hold on what ott.db keeps (the
 * prompt counters, the resume events); a try is recorded, a fatal player error in the session blocks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppReviewToolTest {

    @Test
    fun reviewPromptFollowsTheStoredCounters() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val database = OttDatabaseBuilder(app).build()
        // The prompt service persists its counters through this storage, so the same database also
        // backs the fresh service built below.
        val state = AppReviewPromptService(AppReviewStorageService(database, LogcatLogger()))
        val cache = AppReviewCacheImpl()
        // The check reads the configuration from the cache and resume events from the database's
        // queries, so both later writes reach it.
        val toggle = AppReviewFeatureApi(AppReviewDataSource(cache, database.resumeEventsQueries), state)
        // The cache holds no configuration yet, so the check is off.
        assertFalse(toggle.isEnabled())

        cache.configuration = AppReviewConfiguration(numberOfDaysSinceFirstAppStarted = 2, appResumeCount = 1,
            numberOfDaysForResumeCount = 7, fullEpisodeWatchedCount = 3, numberOfDaysWithoutCrash = 0,
            currentSessionPlayerFatalErrorCount = 0, isActive = true)
        // Three days back is past the configured two.
        state.setSessionStartDate(Instant.now().minus(Duration.ofDays(3)))
        // The test sets 3, the same as fullEpisodeWatchedCount.
        state.mediaViewedCount = 3
        // One resume event now, within the 7-day window, meets appResumeCount = 1.
        database.resumeEventsQueries.insertEvent(Instant.now().toEpochMilli())
        assertNull(state.lastShowDialogTryDate)
        assertTrue(toggle.isEnabled())
        // A new service over the same database sees the try date, so isEnabled wrote it to storage
        // and not only to memory.
        assertNotNull(AppReviewPromptService(AppReviewStorageService(database, LogcatLogger())).lastShowDialogTryDate)

        state.playerFatalErrorCountDuringSession = 1
        // currentSessionPlayerFatalErrorCount is 0, so a count of 1 turns the check off while the
        // other values are unchanged.
        assertFalse(toggle.isEnabled())
    }
}
