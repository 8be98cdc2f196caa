package logstash

/**
 * The device's power restrictions, sent with every Logstash entry.
 */
interface PowerStateService {
    fun isBackgroundRestricted(): Boolean
    fun isDeviceIdleMode(): Boolean
    fun isIgnoringBatteryOptimizations(): Boolean
}
