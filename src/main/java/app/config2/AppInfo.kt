/*
 * Read-only app, device and session details; sessionId is the only nullable property.
 */
package app.config2

interface AppInfo {

    val appVersion: String
    val buildNumber: Int

    val platformName: String

    val locale: String

    val isDebugBuild: Boolean
    val isTestMode: Boolean
    val isLoggedIn: Boolean

    val userAgent: String
    val deviceId: String
    val sessionId: String?

    val isTablet: Boolean
}
