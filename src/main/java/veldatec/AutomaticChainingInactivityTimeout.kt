/*
 * Gives the auto-chaining inactivity timeout: debug builds read it from the app settings, while
 * other builds always get a fixed two hours in milliseconds.
 */
package veldatec

import app.settings.AppSettings
import app.config2.AppInfo

class AutomaticChainingInactivityTimeout(
    private val appBuildConfiguration: AppInfo,
    private val preferences: AppSettings,
) {
    fun getInactivityTimeout(): Long {
        return if (appBuildConfiguration.isDebugBuild) {
            preferences.automaticChainingInactivityTimeout.getInactivityTimeout()
        } else {
            // Two hours in milliseconds
            7200000L
        }
    }
}
