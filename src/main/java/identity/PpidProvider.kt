package identity

/** The publisher-provided id of the viewer for ad requests; null when there is none. */
interface PpidProvider {
    suspend fun getPpid(): String?
}
