package review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * The app review prompt of the other version's screens (after the player returns asking for it),
 * through Play's review flow; dismissing drops a prompt still being requested.
 */
class DialogHelper(private val reviewManager: ReviewManager) {

    private var pending: Task<ReviewInfo>? = null

    fun show(activity: Activity) {
        val request = reviewManager.requestReviewFlow()
        pending = request
        request.addOnCompleteListener { task ->
            if (pending === task && task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result)
            }
            if (pending === task) pending = null
        }
    }

    fun dismiss() {
        pending = null
    }
}
