package reviewstorage

import java.time.Instant

/**
 * The app review prompt's counters: lifetime ones that are stored, and per-session ones.
 */
interface AppReviewStorage {
    var appReviewPromptViewedCount: Int
    var lastShowDialogTryDate: Instant
    var mediaViewedCount: Int
    var playerFatalErrorCountDuringSession: Int
    var mediaViewedCountDuringSession: Int
}
