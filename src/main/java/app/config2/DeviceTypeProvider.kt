package app.config2

import com.syvetro.fx.logstash.models.DeviceType

/**
 * Device type uses the DeviceType model from the logstash library.
 */
interface DeviceTypeProvider {
    /**
     * Indicates whether the current device is a tablet
     */
    val isTabletDevice: Boolean

    /**
     * Get the type of the current device
     */
    fun getDeviceType(): DeviceType
}
