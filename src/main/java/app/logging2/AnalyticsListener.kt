/*
 * Receives network and action events. Both handlers default to doing nothing.
 */
package app.logging2

import com.syvetro.fx.core.services.logging.models.ActionEvent
import com.syvetro.fx.core.services.logging.models.NetworkEvent

interface AnalyticsListener {

    fun onNetworkEvent(event: NetworkEvent) = Unit

    fun onActionEvent(event: ActionEvent) = Unit

}
