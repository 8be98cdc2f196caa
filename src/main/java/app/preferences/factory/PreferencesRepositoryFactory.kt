package app.preferences.factory

import app.settings.AppSettings
import repository.PreferencesRepository
import repository.PreferencesRepositoryImpl

object PreferencesRepositoryFactory {

    /**
     * Each call builds a new repository instance, so nothing is shared between callers.
     */
    fun create(preferences: AppSettings): PreferencesRepository =
        PreferencesRepositoryImpl(preferences = preferences)
}
