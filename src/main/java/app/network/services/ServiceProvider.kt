package app.network.services

import kotlinx.coroutines.runBlocking

interface ServiceProvider<T> {
    /**
     * Blocks the calling thread until [fetchService] returns the service.
     */
    fun getService(): T = runBlocking { fetchService() }

    /**
     * Implementations may suspend freely; getService blocks its caller until this returns.
     */
    suspend fun fetchService(): T
}
