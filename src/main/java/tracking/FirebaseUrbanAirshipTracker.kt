package tracking

import actions.AirshipAction
import analytics.events.AnalyticsLogger
import android.os.Bundle
import app.push.airship.AirshipManager
import events.AnalyticsAction

/**
 * Logs every action as an analytics event, and hands the Airship actions to Airship.
 */
class FirebaseUrbanAirshipTracker(
    private val analyticsLogger: AnalyticsLogger,
    private val airshipManager: AirshipManager,
    private val toBundle: (Map<String, String>) -> Bundle,
) : ActionTrackerFacade {

    override fun track(action: AnalyticsAction) {
        if (action == AirshipAction.REGISTER) {
            airshipManager.requestRegistration()
        }
        analyticsLogger.logEvent(action.name, toBundle(action.params))
    }
}
