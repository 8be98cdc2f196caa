/*
 * Forwards log calls to a broadcasting service, prefixing error text with a numeric code from
 * displayErrorCode.
 */
package app.logging

import app.logging.service.BroadcastingLoggerService
import app.logging2.Logger
import app.util.displayErrorCode
import app.util2.nullIfEmpty
import com.syvetro.fx.core.models.LogLevel

class BroadcastingLogger(private val broadcastingLoggerService: BroadcastingLoggerService) : Logger {

    override fun logError(tag: String, exception: Throwable) {
        broadcastingLoggerService.log(LogLevel.ERROR, tag, "ERROR-${exception.displayErrorCode()} - ${exception.message}", exception)
    }

    override fun log(logLevel: LogLevel, tag: String, message: String, e: Throwable?) {
        var msg = message
        // Only ERROR entries carrying an exception get the prefix; for example, an
        // EmailNotFoundException gives "ERROR-10602 - …", while any non-authentication exception
        // gives -1.
        if (e != null && logLevel == LogLevel.ERROR) {
            msg = "ERROR-${e.displayErrorCode()} - ${message.nullIfEmpty() ?: e.message}"
        }

        broadcastingLoggerService.log(logLevel, tag, msg, e)
    }
}
