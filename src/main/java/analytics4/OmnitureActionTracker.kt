/*
 * Forwards each action to the EventLogger as a tracked action, using the action's name and data.
 * It then writes a debug log line that echoes the same name and data.
 */
package analytics4

import analytics3.EventLogger
import analytics5.ActionListener
import app.logging2.Logger
import com.syvetro.fx.analytics.models.ActionMeta
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel

class OmnitureActionTracker(
        private val logger: Logger,
        private val trackingService: EventLogger
) : ActionListener {
    companion object {
        private val TAG = DefaultLogServiceTag.create(
                "Service",
                OmnitureActionTracker::class.java.simpleName
        )
    }

    override fun onAction(actionInfo: ActionMeta) {
        // Tracking is sent before the log line, so the debug entry is written only if trackAction
        // returns without throwing.
        trackingService.trackAction(actionInfo.name, actionInfo.data)
        logger.log(LogLevel.DEBUG, TAG, "\t\tOmniture::trackAction > trackAction = ${actionInfo.name} / data = ${actionInfo.data}")
    }
}
