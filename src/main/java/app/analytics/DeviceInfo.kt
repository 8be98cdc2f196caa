package app.analytics

/**
 * Exposes the user tier, app and OS identifiers, version, platform name and current time behind
 * one interface.
 */
interface DeviceInfo {
    fun getUserTier(): GemAppAnalyticsPlugin.UserTier
    fun getAppId(): String
    fun getOsVersion(): String
    fun getAppSetId(): String
    fun getVersionName(): String
    fun getPlatform(): String
    fun getCurrentTimeMillis(): Long
}
