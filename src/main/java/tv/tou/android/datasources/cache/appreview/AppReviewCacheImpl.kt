package tv.tou.android.datasources.cache.appreview

import reviewstorage.AppReviewCache
import tv.tou.android.domain.appreview.models.AppReviewConfiguration

/**
 * In-memory app review configuration: null until one is set.
 */
class AppReviewCacheImpl : AppReviewCache {
    @Volatile
    override var configuration: AppReviewConfiguration? = null
}
