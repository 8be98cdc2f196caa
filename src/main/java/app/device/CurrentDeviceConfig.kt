/*
 * Bundles device, orientation and brand, built together by currentDeviceConfig.
 */
package app.device

data class CurrentDeviceConfig(
    val device: Device,
    val screenOrientation: ScreenOrientation,
    val appBrand: AppBrand,
)
