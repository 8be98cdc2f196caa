/*
 * Flattens device, app, session and action state into one string-keyed map for a Logstash event.
 * toMap fills fixed dotted keys, a hardcoded platform and internal schema version numbers, adds
 * the optional user fields only when they are non-null, then merges extendedInfo last. Any
 * extendedInfo key that matches a built-in key replaces that value.
 */
package com.syvetro.fx.logstash.models

data class DefaultLogstashInfo(
    val userAgent: String,
    val osVersion: String,
    val appVersion: String,
    val appName: String,
    val appEnv: String,
    val isAppRunningInForeground: Boolean,
    val isBackgroundRestricted: Boolean,
    val isDeviceIdleMode: Boolean,
    val isIgnoringBatteryOptimizations: Boolean,
    val deviceHardwareName: String,
    val deviceTimestamp: String,
    val deviceId: String,
    val deviceType: String,
    val sessionId: String,
    val rcId: String? = null,
    val subscriptionPlan: String? = null,
    val action: LogstashAction,
    val extendedInfo: Map<String, Comparable<*>> = mapOf(),
) {
    // Internal LogStash values
    private val versionMajor: Int = 11
    /**
     * The version numbers go into the map as strings, so major 11, minor 1 and revision 0 appear
     * as "11", "1" and "0".
     */
    private val versionMinor: Int = 1
    private var versionRevision: Int = 0

    /**
     * A fresh map is built on every call.
     */
    fun toMap(): Map<String, Any> = mutableMapOf<String, Any>(
        "rc.userAgent" to userAgent,
        "rc.device.osVersion" to osVersion,
        "rc.device.platform" to "Android",
        "rc.app.version" to appVersion,
        "rc.app.name" to appName,
        "rc.app.env" to appEnv,
        "rc.app.isRunningInForeground" to isAppRunningInForeground,
        "rc.app.isBackgroundRestricted" to isBackgroundRestricted,
        "rc.app.isDeviceIdleMode" to isDeviceIdleMode,
        "rc.app.isIgnoringBatteryOptimizations" to isIgnoringBatteryOptimizations,
        "rc.device.hardwareName" to deviceHardwareName,
        "rc.device.timestamp" to deviceTimestamp,
        "rc.device.id" to deviceId,
        "rc.device.type" to deviceType,
        "rc.session.id" to sessionId,
        "rc.logstash.version.major" to versionMajor.toString(),
        "rc.logstash.version.minor" to versionMinor.toString(),
        "rc.logstash.version.revision" to versionRevision.toString(),
        "rc.action.last" to action.last,
        "rc.action.history" to action.history,
    ).apply {
        // The map's values are non-null Any, so a null subscription plan leaves the key out
        // entirely.
        if (subscriptionPlan != null) this["rc.user.subscriptionPlan"] = subscriptionPlan
        // The id is lowercased before it is stored, so "AB12" is sent as "ab12".
        if (rcId != null) this["rc.user.rcId"] = rcId.lowercase()
    } + extendedInfo
}
