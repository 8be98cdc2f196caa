package settings.data

import app.settings.AppSettings

/**
 * [Settings] over the stored preferences that SettingsFactory passes in.
 */
class SettingsImpl(val preferences: AppSettings) : Settings
