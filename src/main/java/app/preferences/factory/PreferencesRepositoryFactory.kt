/*
 * Builds the preferences repository by wrapping the given app settings in the Settings
 * implementation and returning it as the Settings interface.
 */
package app.preferences.factory

import app.settings.AppSettings
import settings.data.Settings as PreferencesRepository
import settings.data.SettingsImpl as PreferencesRepositoryImpl

object PreferencesRepositoryFactory {

    fun create(preferences: AppSettings): PreferencesRepository =
        PreferencesRepositoryImpl(preferences = preferences)
}
