package reviewstorage

import java.time.Instant
import tv.tou.android.domain.appreview.models.AppReviewConfiguration

/**
 * What the review prompt's decision reads: its configuration and the app resumes recorded since a date.
 */
interface AppReviewRepository {
    fun getConfiguration(): AppReviewConfiguration?
    fun getResumeCountSince(date: Instant): Int
}
