package services

/**
 * The app's name, version and build number as the analytics context data reports them.
 */
interface AppConfigurationService {
    fun appId(): String

    fun version(): String

    fun build(): Int
}
