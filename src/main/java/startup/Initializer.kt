package startup

/**
 * Runs the work that the program does once per process, when its first screen is created
 * (initialization.AppInitializer).
 */
interface Initializer {
    suspend fun initializeNewRunIfNotInitialized()
}
