package galleno

/**
 * Settings for the geo remote source; GalleNoImpl reads only apiKey here.
 */
interface GeoRemoteConfiguration {

    val baseUrl: String
    val apiKey: String
    val timeout: Long
}
