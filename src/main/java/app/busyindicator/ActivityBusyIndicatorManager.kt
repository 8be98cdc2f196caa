/*
 * Shows and hides a busy-indicator view inside a container of whichever activity the
 * TopActivityService reports as on top. To show it, the code looks up the container by id, reuses
 * an indicator already inside it or inflates a new one into it, then sets whether it blocks
 * touches before showing it. setContainerId only hides an existing indicator and never inflates
 * one. No state is kept between calls: every call looks up the activity and its views again.
 */
package app.busyindicator

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.TopActivityService
import app.containers.ContainerView
import app.databinding3.LayoutIds
import app.databinding3.ViewIds
import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel
import tv.tou.android.busyindicator.views.BusyIndicatorLayout

class ActivityBusyIndicatorManager(
    private val topActivityService: TopActivityService,
    private val logger: Logger,
) : ContainerView {
    private fun findBusyIndicator(container: ViewGroup): BusyIndicatorLayout? {
        return container.findViewById(ViewIds.busyIndicator)
    }

    private fun findContainer(containerId: Int): ViewGroup? {
        val activity = getTopActivity() ?: run {
            logger.log(LogLevel.ERROR, TAG, "Unable to find container because the current activity is null")
            return null
        }

        // Ids of zero or below count as no container and skip the lookup, but they still reach the
        // error log below.
        val container = if (containerId > 0) {
            activity.findViewById<ViewGroup?>(containerId)
        } else {
            null
        }
        if (container == null) {
            logger.log(LogLevel.ERROR, TAG, "Unable to find container with id: $containerId")
        }
        return container
    }

    private fun findOrCreateLayout(containerId: Int): BusyIndicatorLayout? {
        return findContainer(containerId)?.let {
            // Reusing an indicator already in the container keeps repeated show calls from
            // inflating a second copy.
            findBusyIndicator(it) ?: inflateBusyIndicator(it)
        }
    }

    private fun getTopActivity(): Activity? {
        return topActivityService.topActivity
    }

    private fun inflateBusyIndicator(container: ViewGroup): BusyIndicatorLayout? {
        // With attachToRoot set to true, inflate returns the container itself, so findViewById
        // searches the whole container for the newly added indicator.
        return LayoutInflater.from(container.context)
            .inflate(LayoutIds.busyIndicator, container, true)
            .findViewById(ViewIds.busyIndicator)
    }

    /**
     * This is the hide path: it hides only an indicator that already exists, and a missing
     * container or indicator makes it do nothing.
     */
    override fun setContainerId(containerId: Int) {
        findContainer(containerId)?.let { findBusyIndicator(it) }?.hide()
    }

    override fun show(containerId: Int, blockUserInteractions: Boolean) {
        // A missing activity or container ends the call here, after findContainer has logged the
        // error.
        val layout = findOrCreateLayout(containerId) ?: return
        layout.blockingUserInteractions = blockUserInteractions
        layout.show()
    }

    companion object {
        private val TAG = ActivityBusyIndicatorManager::class.java.simpleName
    }
}
