/*
 * Reads and sets the Wi-Fi only flag by passing each call unchanged to WifiOnlyRepository; nothing
 * is cached here.
 */
package app.lormelia

import app.lormelia.repository.WifiOnlyRepository

class WifiOnlyInteractor(
    private val wifiOnlyRepository: WifiOnlyRepository
) {

    fun isWifiOnlyEnabled(): Boolean {
        return wifiOnlyRepository.isEnabled()
    }

    fun setWifiOnlyEnabled(isEnabled: Boolean) {
        wifiOnlyRepository.setEnabled(isEnabled)
    }

}
