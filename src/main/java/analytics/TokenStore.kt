package analytics

import analytics.events.AnalyticsLogger
import app.bundle2.toBundle
import app.logging2.AnalyticsListener
import com.syvetro.fx.core.services.logging.models.ActionEvent

/**
 * The Firebase listener of the app's events (LoggingModule2.provideCompositeEventLogger): each
 * action is logged under its title, with its attributes as parameters.
 */
class TokenStore(private val firebaseService: AnalyticsLogger) : AnalyticsListener {

    override fun onActionEvent(event: ActionEvent) {
        firebaseService.logEvent(event.getTitle(), event.attributes.toBundle())
    }
}
