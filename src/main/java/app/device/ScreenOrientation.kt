/*
 * Orientation; anything other than landscape maps to PORTRAIT in DeviceConfig.
 */
package app.device

enum class ScreenOrientation {
    PORTRAIT, LANDSCAPE
}
