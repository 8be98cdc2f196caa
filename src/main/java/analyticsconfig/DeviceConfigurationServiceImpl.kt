package analyticsconfig

import services.DeviceConfigurationService

/**
 * The device configuration PlaybackEventListenerModule.provideDeviceConfiguration builds from the
 * device type ("Mobile", "Tablet" or "TV") and the Build fields.
 */
class DeviceConfigurationServiceImpl(
    val deviceType: String,
    private val manufacturer: String,
    private val model: String,
    private val version: String,
) : DeviceConfigurationService {
    override fun manufacturer(): String = manufacturer

    override fun model(): String = model

    override fun getVersion(): String = version
}
