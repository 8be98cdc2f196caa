/*
 * Pairs raw window pixel size with the mobile-or-tablet class.
 */
package app.device

data class Device(
    val screenMetrics: ScreenMetrics,
    val deviceType: DeviceType2,
)
