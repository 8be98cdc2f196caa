package app.review

import java.time.Instant
import reviewstorage.AppReviewStorage

/**
 * The review prompt's state: the stored counters come from the storage; the session start date is kept for this run only.
 * A stored try date of 0 (never tried) reads as null.
 */
class AppReviewPromptService(private val storage: AppReviewStorage) : ReviewPromptState {

    private var sessionStartDate: Instant? = null

    override var appReviewPromptViewedCount: Int
        get() = storage.appReviewPromptViewedCount
        set(value) { storage.appReviewPromptViewedCount = value }

    override var mediaViewedCount: Int
        get() = storage.mediaViewedCount
        set(value) { storage.mediaViewedCount = value }

    override var playerFatalErrorCountDuringSession: Int
        get() = storage.playerFatalErrorCountDuringSession
        set(value) { storage.playerFatalErrorCountDuringSession = value }

    override var mediaViewedCountDuringSession: Int
        get() = storage.mediaViewedCountDuringSession
        set(value) { storage.mediaViewedCountDuringSession = value }

    override var lastShowDialogTryDate: Instant?
        get() = storage.lastShowDialogTryDate.takeIf { it != Instant.EPOCH }
        set(value) { storage.lastShowDialogTryDate = value ?: Instant.EPOCH }

    override fun getSessionStartDate(): Instant? = sessionStartDate

    override fun setSessionStartDate(date: Instant) {
        sessionStartDate = date
    }

    override fun resetSession() {
        sessionStartDate = null
        playerFatalErrorCountDuringSession = 0
        mediaViewedCountDuringSession = 0
    }
}
