package veldatec

/**
 * An interface for managing automatic chaining sessions.
 */
interface AutomaticChainingSessionManager {

    /**
     * Acquires an automatic chaining session with the given ID.
     *
     * @param uniqueId The ID of the session to acquire.
     * @return The automatic chaining session instance.
     */
    fun acquireSession(uniqueId: String): AutomaticChainingSession

    /**
     * Releases an automatic chaining session with the given ID.
     *
     * @param uniqueId The ID of the session to release.
     */
    fun releaseSession(uniqueId: String)
}
