/*
 * Decides whether playback may start. It is blocked only when the wifi-only setting is true and
 * the network monitor reports no connection.
 */
package app.video.live2

import app.settings.AppSettings
import network2.NetworkMonitor
import player.core.AutoPlayable

class LiveStreamAvailability(
    private val preferences: AppSettings,
    private val connectionStatusService: NetworkMonitor,
) : AutoPlayable {
    override fun isPlaybackAllowed(): Boolean {
        val isWifiOnly = preferences.wifiOnly.getValue() == true
        return connectionStatusService.isConnected() || !isWifiOnly
    }
}
