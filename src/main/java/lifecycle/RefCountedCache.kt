/*
 * Shares one provider-made value per key among holders, creating it on the first acquire and
 * dropping it when releases match acquires.
 */
package lifecycle

private typealias VideoUrl = String
class RefCountedCache<service: Any>(
    private val provider: (key: String) -> service
) {
    private val values = hashMapOf<VideoUrl, service>()
    private val refCounts = hashMapOf<VideoUrl, Int>()

    fun remove(key: VideoUrl) : service? {
        refCounts.remove(key)
        return values.remove(key)
    }

    fun acquire(key: VideoUrl) : service {
        refCounts[key] = (refCounts[key] ?: 0) + 1
        // Only a count of 1 calls provider; a second acquire raises the count to 2 and reuses the
        // value.
        if (refCounts[key] == 1) {
            values[key] = provider(key)
        }
        return values[key]!!
    }

    fun release(key: VideoUrl) : service? {
        // An unknown or already removed key returns null and changes nothing.
        if (refCounts.containsKey(key)) {
            refCounts[key] = refCounts[key]!! - 1
            if (refCounts[key]!! <= 0) {
                return remove(key)
            }
        }
        return null
    }
}
