/*
 * Coarse device kind derived from the window size class.
 */
package app.device

enum class DeviceType2 {
    MOBILE,
    TABLET,
}
