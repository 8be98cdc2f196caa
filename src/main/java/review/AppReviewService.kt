package review

import app.review.FeatureToggle
import activity.TopActivityService

/**
 * Asks the viewer for a rating through Play's in-app review (DialogHelper) over the activity on
 * top, when the review prompt may show now (the review configuration's conditions hold).
 */
class AppReviewService(
    private val reviewPrompt: FeatureToggle,
    private val dialogHelper: DialogHelper,
    private val topActivityService: TopActivityService,
) {
    fun requestReview() {
        val activity = topActivityService.getTopActivity() ?: return
        if (reviewPrompt.isEnabled()) dialogHelper.show(activity)
    }
}
