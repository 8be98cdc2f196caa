package composite

import app.logging2.AnalyticsListener
import com.syvetro.fx.core.services.logging.models.ActionEvent
import com.syvetro.fx.core.services.logging.models.NetworkEvent

/**
 * Forwards each event to every listener, in the order of the list.
 */
class CompositeAnalyticsListener(private val listeners: List<AnalyticsListener>) : AnalyticsListener {

    override fun onNetworkEvent(event: NetworkEvent) {
        listeners.forEach { it.onNetworkEvent(event) }
    }

    override fun onActionEvent(event: ActionEvent) {
        listeners.forEach { it.onActionEvent(event) }
    }
}
