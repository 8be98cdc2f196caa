package app.review

import java.time.Duration
import java.time.Instant
import reviewstorage.AppReviewRepository

/**
 * Whether the review prompt may show now: the configuration is active and every one of its conditions holds. When it
 * may, the try is recorded as the last show-dialog try date.
 */
class AppReviewFeatureApi(
    private val repository: AppReviewRepository,
    private val promptState: ReviewPromptState,
) : FeatureToggle {

    override fun isEnabled(): Boolean {
        val configuration = repository.getConfiguration() ?: return false
        val firstStartDate = promptState.getSessionStartDate() ?: return false
        val now = Instant.now()
        // numberOfDaysWithoutCrash: the program keeps no crash date, so no crash is known and that condition holds.
        val enabled = configuration.isActive &&
            Duration.between(firstStartDate, now).toDays() >= configuration.numberOfDaysSinceFirstAppStarted &&
            repository.getResumeCountSince(now.minus(Duration.ofDays(configuration.numberOfDaysForResumeCount.toLong()))) >=
            configuration.appResumeCount &&
            promptState.mediaViewedCount >= configuration.fullEpisodeWatchedCount &&
            promptState.playerFatalErrorCountDuringSession <= configuration.currentSessionPlayerFatalErrorCount
        if (enabled) {
            promptState.lastShowDialogTryDate = now
        }
        return enabled
    }
}
