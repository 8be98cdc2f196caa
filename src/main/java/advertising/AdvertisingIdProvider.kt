package advertising

/** The device's advertising id, or null when the user limited ad tracking or none can be read. */
interface AdvertisingIdProvider {
    suspend fun getAdvertisingId(): String?
}
