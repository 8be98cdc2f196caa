/*
 * Answers the three power checks from PowerManager and ActivityManager. Nothing is cached, so each
 * answer reflects doze and battery settings at the moment of the call.
 */
package logstash

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.PowerManager

/**
 * Reads the power restrictions from the system services on each call.
 */
class PowerStateServiceImpl(private val context: Context) : PowerStateService {

    /**
     * This is a getter, not a stored field, so each access asks the context for the service again.
     */
    private val powerManager: PowerManager
        get() = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    override fun isBackgroundRestricted(): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The SDK check comes first so that isBackgroundRestricted, which only exists from API 28,
        // is never read on older devices; there the result is false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityManager.isBackgroundRestricted
    }

    override fun isDeviceIdleMode(): Boolean = powerManager.isDeviceIdleMode

    override fun isIgnoringBatteryOptimizations(): Boolean =
        powerManager.isIgnoringBatteryOptimizations(context.packageName)
}
