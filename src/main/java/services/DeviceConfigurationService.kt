package services

/**
 * The device's maker, model and version as the analytics context data reports them.
 */
interface DeviceConfigurationService {
    fun manufacturer(): String

    fun model(): String

    fun getVersion(): String
}
