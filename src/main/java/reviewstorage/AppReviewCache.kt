package reviewstorage

import tv.tou.android.domain.appreview.models.AppReviewConfiguration

/**
 * Keeps the app review configuration (the conditions the review prompt waits for) once it is known.
 */
interface AppReviewCache {
    var configuration: AppReviewConfiguration?
}
