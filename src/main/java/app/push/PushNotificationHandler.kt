/*
 * Listens to Airship notification callbacks and acts only when a notification is opened. On open
 * it may record a push-opened analytics event, may open an external URL through the navigator, and
 * returns whether the open was handled. Every other callback does nothing, and the foreground
 * action callback returns false.
 */
package app.push

import app.push.airship.AirshipManager
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import events.PushOpenedEvent
import navigation.Navigator
import tracking.ActionTrackerFacade

private const val CANONICAL_PUSH_ID_KEY = "com.urbanairship.push.CANONICAL_PUSH_ID"
private const val OPEN_EXTERNAL_URL_ACTION = "open_external_url_action"
/**
 * Each action is looked up by its long key first, then by this short alias when the long key is
 * absent.
 */
private const val OPEN_EXTERNAL_URL_ACTION_SHORT = "^u"
private const val DEEP_LINK_ACTION = "deep_link_action"
private const val DEEP_LINK_ACTION_SHORT = "^d"

class PushNotificationHandler(
    private val urbanAirshipService: AirshipManager,
    private val analyticsActionEventSender: ActionTrackerFacade,
    private val navigationService: Navigator
) : NotificationListener {
    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        notificationActionButtonInfo: NotificationActionButtonInfo
    ) {
        // noop
    }

    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        notificationActionButtonInfo: NotificationActionButtonInfo
    ): Boolean {
        return false
    }

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        // noop
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        // send analytics event and open external link
        val airshipChannelId = urbanAirshipService.getChannelId()
        val canonicalPushId = notificationInfo.message.getExtra(CANONICAL_PUSH_ID_KEY)
        val actions = notificationInfo.message.actions
        val openExternalUrlAction = actions[OPEN_EXTERNAL_URL_ACTION] ?: actions[OPEN_EXTERNAL_URL_ACTION_SHORT]

        // The channel id only gates tracking and is not sent. The event carries the canonical push
        // id and, as its tag, the deep link action's string, which may be null.
        if (airshipChannelId != null && canonicalPushId != null) {
            val deepLinkAction = actions[DEEP_LINK_ACTION] ?: actions[DEEP_LINK_ACTION_SHORT]
            val trackingTag = deepLinkAction?.getString()
            analyticsActionEventSender.track(PushOpenedEvent(canonicalPushId, trackingTag))
        }

        // Example: if the actions hold only the deep link short alias, no URL is opened and the
        // method returns true. If there is an external URL action, its string is opened when
        // non-null and the method falls through to return false.
        if (openExternalUrlAction != null) {
            openExternalUrlAction.getString()?.let { link ->
                navigationService.openUrl(link)
            }
        } else {
            // without an external link, report the notification as handled when it carries a deep link
            return actions.containsKey(DEEP_LINK_ACTION) || actions.containsKey(DEEP_LINK_ACTION_SHORT)
        }

        return false
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        // noop
    }
}
