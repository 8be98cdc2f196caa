/*
 * Read-only token value together with its expiry in milliseconds.
 */
package app.mediameta

interface TokenInfo {
    val expiryMillis: Long
    val tokenValue: String
}
