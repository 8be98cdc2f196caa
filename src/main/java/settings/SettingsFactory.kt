/*
 * Builds the settings object by wrapping the given app preferences in SettingsImpl.
 */
package settings

import app.settings.AppSettings
import settings.data.Settings
import settings.data.SettingsImpl

class SettingsFactory {
    fun createSettings(preferences: AppSettings): Settings {
        return SettingsImpl(preferences)
    }
}
