package crashlytics

import app.messaging.callbacks.MessageListener

/**
 * The user id that crash reports carry, as the sign-in service names its calls: set on sign-in,
 * cleared on sign-out (a listener's onError and onDismiss, as CrashlyticsUserIdentifier does them).
 */
interface CrashlyticsRcIdService : MessageListener {
    fun setRcId(rcId: String) = onError(rcId)

    fun clearRcId() = onDismiss()
}
