/*
 * Settings row showing version text. linkCta is null unless a callback is given.
 */
package settings.models

data class VersionSettingsModel(
    val version: String,
    val linkCta: (() -> Unit)? = null
) : SettingsModel()
