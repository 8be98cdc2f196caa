/*
 * Two app brands; defaultAppBrand in DeviceConfig always picks GEM.
 */
package app.device

enum class AppBrand {
    TOUTV,
    GEM
}
