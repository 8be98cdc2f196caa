package app.logging.service

import com.syvetro.fx.core.models.LogLevel

/**
 * Receives every log entry of the app's [app.logging.BroadcastingLogger] and hands it on to the
 * loggers that are registered with it.
 */
interface BroadcastingLoggerService {
    fun log(logLevel: LogLevel, tag: String, message: String, throwable: Throwable?)
}
