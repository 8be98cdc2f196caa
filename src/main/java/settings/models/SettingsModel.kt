/*
 * Sealed base for every settings row, which lets a when over its subclasses be exhaustive.
 */
package settings.models

sealed class SettingsModel
