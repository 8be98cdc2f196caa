/*
 * Settings row made of header text, an Int icon and a click callback.
 */
package settings.models

data class LinkSettingsModel(
    val headerText: String,
    val linkIcon: Int,
    val linkCta: () -> Unit
) : SettingsModel()
