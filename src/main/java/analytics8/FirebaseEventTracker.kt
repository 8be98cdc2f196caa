/*
 * Forwards analytics events and user properties straight to Firebase Analytics, implementing
 * AnalyticsLogger with no filtering or renaming.
 */
package analytics8

import android.os.Bundle
import analytics.events.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsLogger {

    override fun logEvent(event: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(event, bundle)
    }

    override fun setUserProperties(userProperties: Map<String, String>) {
        // Each map entry becomes one separate setUserProperty call.
        for (key in userProperties.keys) {
            firebaseAnalytics.setUserProperty(key, userProperties[key])
        }
    }
}
