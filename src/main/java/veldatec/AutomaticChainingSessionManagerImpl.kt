package veldatec

import javax.inject.Provider
import lifecycle.RefCountedCache

/**
 * An implementation of [AutomaticChainingSessionManager] that uses an [RefCountedCache] to manage sessions.
 *
 * @property provider The provider used to create new [AutomaticChainingSession] instances.
 */
class AutomaticChainingSessionManagerImpl(private val provider: Provider<AutomaticChainingSession>) : AutomaticChainingSessionManager {

    /**
     * A session is created only on the first acquire of a key. The provider must not return null,
     * or this throws.
     */
    private val sessionCache = RefCountedCache { provider.get()!! }

    override fun acquireSession(uniqueId: String): AutomaticChainingSession {
        return sessionCache.acquire(uniqueId)
    }

    override fun releaseSession(uniqueId: String) {
        // The session's own release runs only when the cache hands a session back; a null result
        // means there is nothing to release.
        with(sessionCache.release(uniqueId)) {
            this?.release()
        }
    }
}
