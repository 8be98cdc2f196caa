/*
 * Forwards each navigation to the EventLogger as a tracked state, using the navigation's name and
 * data. It then writes a debug line echoing both.
 */
package analytics4

import analytics3.EventLogger
import analytics5.NavigationListener
import app.logging2.Logger
import com.syvetro.fx.analytics.models.NavigationMeta
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel

class OmnitureNavigationTracker(
        private val logger: Logger,
        private val trackingService: EventLogger
) : NavigationListener {
    companion object {
        private val TAG = DefaultLogServiceTag.create("Service", OmnitureNavigationTracker::class.java.simpleName)
    }

    override fun onNavigation(navigation: NavigationMeta) {
        // trackState is used for navigations, while the action tracker uses trackAction.
        trackingService.trackState(navigation.name, navigation.data)
        logger.log(LogLevel.DEBUG, TAG, "\t\tOmniture::trackNavigation > trackState = ${navigation.name} / data = ${navigation.data}")
    }
}
