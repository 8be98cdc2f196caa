package video.cast

import app.settings.AppSettings

/**
 * The Chromecast receiver chosen in the easter egg, kept in the chromeCastAppName preference: while
 * one is stored, casting uses it instead of the default configuration.
 */
class CastReceiverPreferences(private val appSettings: AppSettings) {

    fun isCustomConfigurationEnabled(): Boolean = !appSettings.chromeCastAppName.getValue().isNullOrEmpty()

    fun configuration(): CastConfiguration = CastConfiguration(appSettings.chromeCastAppName.getValue().orEmpty())
}
