/*
 * Answers the app review rules from two sources: the configuration held in memory and a resume
 * count read from the database.
 */
package tv.tou.android.datasources.cache.appreview

import java.time.Instant
import reviewstorage.AppReviewCache
import reviewstorage.AppReviewRepository
import tv.tou.android.appreview.ResumeEventsQueries
import tv.tou.android.domain.appreview.models.AppReviewConfiguration

/**
 * The configuration comes from the cache, the resumes from the ResumeEvent table.
 */
class AppReviewDataSource(
    private val cache: AppReviewCache,
    private val resumeEventsQueries: ResumeEventsQueries,
) : AppReviewRepository {

    override fun getConfiguration(): AppReviewConfiguration? = cache.configuration

    /**
     * The date is passed as epoch milliseconds. executeAsOne expects exactly one count row, and
     * its Long value is narrowed to Int.
     */
    override fun getResumeCountSince(date: Instant): Int =
        resumeEventsQueries.getValidResumeEventsNumber(date.toEpochMilli()).executeAsOne().toInt()
}
