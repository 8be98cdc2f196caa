/*
 * Exposes the push notification handler and the Airship manager.
 */
package app.push

import app.push.airship.AirshipManager

interface PushComponent {
    val notificationHandler: PushNotificationHandler
    val urbanAirshipService: AirshipManager
}
