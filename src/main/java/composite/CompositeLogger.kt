package composite

import app.logging.service.BroadcastingLoggerService
import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel

/**
 * Forwards each entry to every logger whose lowest level the entry reaches.
 */
class CompositeLogger(private val loggersAndLevels: Map<Logger, LogLevel>) : BroadcastingLoggerService {

    override fun log(logLevel: LogLevel, tag: String, message: String, throwable: Throwable?) {
        loggersAndLevels.forEach { (logger, lowestLevel) ->
            if (logLevel >= lowestLevel) logger.log(logLevel, tag, message, throwable)
        }
    }
}
