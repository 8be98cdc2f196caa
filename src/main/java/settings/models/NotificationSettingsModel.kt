/*
 * Settings row made of a selection flag and a click callback.
 */
package settings.models

data class NotificationSettingsModel(
    val isSelected: Boolean,
    val linkCta: () -> Unit
) : SettingsModel()
