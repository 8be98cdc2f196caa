package authentication

/**
 * Restores the user's session when the program starts (AppInitializer runs it once a run).
 */
interface AuthenticationInitializationService {
    suspend fun initialize()
}
