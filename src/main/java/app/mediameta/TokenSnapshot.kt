/*
 * Read-only token value and expiry in milliseconds, the same shape as TokenInfo.
 */
package app.mediameta

interface TokenSnapshot {
    val expiryMillis: Long
    val tokenValue: String
}
