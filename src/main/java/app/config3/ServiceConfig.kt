/*
 * Exposes a service URL and a timeout to implementers.
 */
package app.config3

interface ServiceConfig {
    val serviceUrl: String
    val timeout: Long
}
