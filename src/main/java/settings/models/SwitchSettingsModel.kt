/*
 * Settings row made of a header, a selection flag and a callback that takes a Boolean.
 */
package settings.models

data class SwitchSettingsModel(
    val headerText: String,
    val isSelected: Boolean,
    val cta: (Boolean) -> Unit
) : SettingsModel()
