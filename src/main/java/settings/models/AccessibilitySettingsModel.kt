/*
 * Settings row holding two callbacks. Data class equality compares the lambdas by reference.
 */
package settings.models

data class AccessibilitySettingsModel(
    val accessibilityCta: () -> Unit,
    val accessibilityCommentsCta: () -> Unit
) : SettingsModel()
