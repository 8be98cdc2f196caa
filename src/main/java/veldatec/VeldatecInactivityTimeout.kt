package veldatec

import app.settings.AppSettings
import buildconfig.SessionStore

class VeldatecInactivityTimeout(
    private val appBuildConfiguration: SessionStore,
    private val preferences: AppSettings,
) {
    fun getInactivityTimeout(): Long {
        // Only debug builds use a configurable timeout; all other builds use the fixed value.
        return if (appBuildConfiguration.isDebugMode()) {
            preferences.debugSettings.veldatecInactivityTimeout
        } else {
            // Two hours in milliseconds
            7200000L
        }
    }
}
