package services

import activity.TopActivityService
import androidx.core.content.ContextCompat

/**
 * Colours the status bar of the activity in front; nothing happens while no activity is shown.
 */
class TopActivityStatusBar(private val topActivityService: TopActivityService) : SessionTracker {
    override fun setStatusBarColor(colorRes: Int) {
        val activity = topActivityService.topActivity ?: return
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }
}
