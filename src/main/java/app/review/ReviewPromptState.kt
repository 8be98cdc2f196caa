package app.review

import java.time.Instant

/**
 * Mutable lifetime and per-session counters about review prompts, media views and fatal player
 * errors, plus the last prompt attempt and session start.
 */
interface ReviewPromptState {
    var appReviewPromptViewedCount: Int
    var mediaViewedCount: Int
    var playerFatalErrorCountDuringSession: Int
    var mediaViewedCountDuringSession: Int
    var lastShowDialogTryDate: Instant?
    fun getSessionStartDate(): Instant?
    fun setSessionStartDate(date: Instant)
    fun resetSession()
}
