/*
 * Adds to ServiceProvider a way to change the timeout for a base URL.
 */
package app.network

import app.network.services.ServiceProvider

interface ConfigurableService<T> : ServiceProvider<T> {
    fun updateTimeout(baseUrl: String, timeoutSeconds: Long)
}
