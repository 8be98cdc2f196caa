/*
 * Exposes the app-review counters and the last prompt attempt time, backed by a single database
 * row and mirrored in a cached copy that is reloaded after every successful write. Each setter
 * rewrites all three stored values, taking the two it does not change from the cached copy. The
 * two session counters live only in memory and start at zero for each instance.
 */
package tv.tou.android.datasources.cache.appreview

import com.syvetro.fx.core.models.LogLevel
import java.time.Instant
import app.logging2.Logger
import reviewstorage.AppReviewStorage
import tv.tou.android.appreview.AppReviewDatabaseObject
import tv.tou.android.datasources.cache.OttDatabase

class AppReviewStorageService(
    private val database: OttDatabase,
    private val loggerService: Logger,
) : AppReviewStorage {

    /**
     * Loaded at construction, so the database must be usable by then.
     */
    private var appReviewDatabaseObject: AppReviewDatabaseObject = getAppReviewObject()

    private fun getAppReviewObject(): AppReviewDatabaseObject {
        return try {
            database.appReviewDatabaseObjectQueries.getObject().executeAsOne()
        } catch (e: Exception) {
            loggerService.log(LogLevel.WARN, "AppReviewDatabaseObject_Get", "No current app review found")
            // Fallback when no row can be read: zero counts and a last try of 0, which reads back
            // as the epoch instant.
            AppReviewDatabaseObject(
                app_review_prompt_view_count = 0,
                emisode_view_count = 0,
                last_show_dialog_try = 0,
                id = 1,
            )
        }
    }

    private fun updateAppReviewObject(
        viewCount: Int,
        lastShowDialogTryDate: Instant,
        promptViewCount: Int,
    ) {
        try {
            database
                .appReviewDatabaseObjectQueries
                .updateObject(
                    emisode_view_count = viewCount.toLong(),
                    last_show_dialog_try = lastShowDialogTryDate.toEpochMilli(),
                    app_review_prompt_view_count = promptViewCount.toLong(),
                )
            // Reloads the row so the getters see what was stored; if the write throws, the cached
            // copy keeps its old values and the error is only logged.
            appReviewDatabaseObject = getAppReviewObject()
        } catch (e: Exception) {
            loggerService.logError("AppReviewDatabaseObject_Update", e)
        }
    }

    override var appReviewPromptViewedCount: Int
        get() = appReviewDatabaseObject.app_review_prompt_view_count.toInt()
        set(value) { updateAppReviewObject(mediaViewedCount, lastShowDialogTryDate, value) }

    override var lastShowDialogTryDate: Instant
        get() = Instant.ofEpochMilli(appReviewDatabaseObject.last_show_dialog_try)
        set(value) { updateAppReviewObject(mediaViewedCount, value, appReviewPromptViewedCount) }

    override var mediaViewedCount: Int
        get() = appReviewDatabaseObject.emisode_view_count.toInt()
        set(value) { updateAppReviewObject(value, lastShowDialogTryDate, appReviewPromptViewedCount) }

    override var playerFatalErrorCountDuringSession: Int = 0
    override var mediaViewedCountDuringSession: Int = 0
}
