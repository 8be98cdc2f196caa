/*
 * Backs the app-review debug dialog. It mirrors counters and dates held by a ReviewPromptState
 * into observable fields for data binding, and writes edits back to that state. Request methods
 * post a ReviewTrigger that the fragment turns into an editor. The setters those editors call
 * first store the value in the state and then refresh the matching field. onAttach loads the
 * current values, and tryShowReview only checks the feature toggle and reports the result in a
 * toast.
 */
package ott.android.feature.easteregg.appreview

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.time.Instant
import ott.android.component.shared.viewmodels.OttViewModel
import app.review.FeatureToggle
import app.review.ReviewPromptState
import toast.ToastService

class EasterEggAppReviewViewModel(
    appContext: Context,
    private val easterEggAppReviewService: ReviewPromptState,
    private val appReviewService: FeatureToggle,
    private val toastService: ToastService
) : OttViewModel(appContext) {

    val appReviewPromptViewedCount = ObservableField<Int>()
    val mediaViewedCount = ObservableField<Int>()
    val mediaViewedCountDuringSession = ObservableField<Int>()
    val playerFatalErrorCountDuringSession = ObservableField<Int>()

    val lastShowDialogTryDate = ObservableField<Instant>()
    /**
     * Unlike the other fields, this one is filled at construction. It is refreshed only by
     * resetSession and setSessionStartDate, not by onAttach.
     */
    val sessionStartDate = ObservableField(easterEggAppReviewService.getSessionStartDate())

    /**
     * Set to true to ask the fragment to dismiss the dialog.
     */
    val dialogTrigger = ObservableBoolean()
    val reviewTrigger = ObservableField<ReviewTrigger>()

    /**
     * Example: if requestMediaViewedCount is called twice, the second set finds MEDIA_VIEWED_COUNT
     * already stored. The explicit notifyChange is what makes the fragment reopen the picker.
     * Every caller passes reviewTrigger itself as observable.
     */
    private fun postTrigger(observable: ObservableField<ReviewTrigger>, reviewTrigger: ReviewTrigger) {
        val previousTrigger = this.reviewTrigger.get()

        this.reviewTrigger.set(reviewTrigger)

        // set() does not notify for an unchanged value, so repeat triggers are notified explicitly
        if (previousTrigger == reviewTrigger) {
            observable.notifyChange()
        }
    }

    fun requestAppInstallDate() = postTrigger(reviewTrigger, ReviewTrigger.APP_INSTALL_DATE)

    fun triggerDialog() {
        dialogTrigger.set(true)
    }

    /**
     * Refreshes lastShowDialogTryDate from the state only when the toggle is enabled. In both
     * cases the outcome is shown as a toast.
     */
    fun tryShowReview() {
        if (appReviewService.isEnabled()) {
            lastShowDialogTryDate.set(easterEggAppReviewService.lastShowDialogTryDate)
            toastService.show("Conditions valides. Essai d'affichage de l'app-review...")
        } else {
            toastService.show("Les conditions ne permettent pas d'afficher l'app-review")
        }
    }

    fun requestLastShowDialogTryDate() {
        postTrigger(this.reviewTrigger, ReviewTrigger.LAST_SHOW_DIALOG_TRY_DATE)
    }

    fun requestMediaViewedCount() =
        postTrigger(this.reviewTrigger, ReviewTrigger.MEDIA_VIEWED_COUNT)

    fun requestMediaViewedCountDuringSession() =
        postTrigger(this.reviewTrigger, ReviewTrigger.MEDIA_VIEWED_COUNT_DURING_SESSION)

    fun requestPlayerFatalErrorCountDuringSession() =
        postTrigger(this.reviewTrigger, ReviewTrigger.PLAYER_FATAL_ERROR_COUNT_DURING_SESSION)

    /**
     * Reads the start date back after the reset, so the field shows whatever value the state
     * assigns.
     */
    fun resetSession() {
        easterEggAppReviewService.resetSession()
        sessionStartDate.set(easterEggAppReviewService.getSessionStartDate())
    }

    fun setSessionStartDate(value: Instant) {
        easterEggAppReviewService.setSessionStartDate(value)
        sessionStartDate.set(easterEggAppReviewService.getSessionStartDate())
    }

    /**
     * Unlike the other setters, this one mirrors the passed count instead of reading it back from
     * the state.
     */
    fun setAppReviewPromptViewedCount(count: Int) {
        easterEggAppReviewService.appReviewPromptViewedCount = count
        appReviewPromptViewedCount.set(count)
    }

    fun setLastShowDialogTryDate(value: Instant) {
        easterEggAppReviewService.lastShowDialogTryDate = value
        lastShowDialogTryDate.set(easterEggAppReviewService.lastShowDialogTryDate)
    }

    fun setMediaViewedCount(count: Int) {
        easterEggAppReviewService.mediaViewedCount = count
        mediaViewedCount.set(easterEggAppReviewService.mediaViewedCount)
    }

    fun setMediaViewedCountDuringSession(count: Int) {
        easterEggAppReviewService.mediaViewedCountDuringSession = count
        mediaViewedCountDuringSession.set(easterEggAppReviewService.mediaViewedCountDuringSession)
    }

    fun setPlayerFatalErrorCountDuringSession(count: Int) {
        easterEggAppReviewService.playerFatalErrorCountDuringSession = count
        playerFatalErrorCountDuringSession.set(easterEggAppReviewService.playerFatalErrorCountDuringSession)
    }

    /**
     * Each time the view model attaches, copies the state's four counters and last-try date into
     * the fields, overwriting earlier values.
     */
    override fun onAttach() {
        super.onAttach()
        easterEggAppReviewService.let {
            appReviewPromptViewedCount.set(it.appReviewPromptViewedCount)
            mediaViewedCount.set(it.mediaViewedCount)
            mediaViewedCountDuringSession.set(it.mediaViewedCountDuringSession)
            playerFatalErrorCountDuringSession.set(it.playerFatalErrorCountDuringSession)
            lastShowDialogTryDate.set(it.lastShowDialogTryDate)
        }
    }

    /**
     * There is one value per editable property. The fragment opens a number picker for the four
     * counts and a date picker for the two dates.
     */
    enum class ReviewTrigger {
        APP_REVIEW_PROMPT_VIEWED_COUNT,
        MEDIA_VIEWED_COUNT,
        MEDIA_VIEWED_COUNT_DURING_SESSION,
        PLAYER_FATAL_ERROR_COUNT_DURING_SESSION,
        LAST_SHOW_DIALOG_TRY_DATE,
        APP_INSTALL_DATE
    }
}
