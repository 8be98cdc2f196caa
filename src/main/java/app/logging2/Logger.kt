/*
 * Logs errors, which always carry a throwable, and leveled messages, where the throwable is
 * optional.
 */
package app.logging2

import com.syvetro.fx.core.models.LogLevel

interface Logger {
    fun logError(msg: String, throwable: Throwable)
    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable? = null)
}
