/*
 * Enabled on first launch unless hasSignInWallShown is true; a null value counts as not shown.
 */
package settings2

import app.settings.AppSettings

class PreferenceCheck(private val preferences: AppSettings) {
    val isEnabled: Boolean
        get() = preferences.appFirstLaunch.isFirstLaunch() && preferences.hasSignInWallShown.getValue() != true
}
