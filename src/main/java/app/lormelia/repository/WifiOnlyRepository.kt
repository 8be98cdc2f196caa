package app.lormelia.repository

import app.settings2.WifiOnlyPreference

/**
 * The "play on Wi-Fi only" setting, kept in the app's preferences.
 */
class WifiOnlyRepository(private val wifiOnlyPreference: WifiOnlyPreference) {

    fun isEnabled(): Boolean = wifiOnlyPreference.isWifiOnly()

    fun setEnabled(isEnabled: Boolean) {
        wifiOnlyPreference.setValue(isEnabled)
    }
}
