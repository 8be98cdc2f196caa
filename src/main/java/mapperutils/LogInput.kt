package mapperutils

import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel

/**
 * Logs a field a mapper read from its input under the mapper's tag: a missing one as a warning,
 * a present one at debug level.
 */
fun Logger.logInput(tag: String, value: Any?, name: String) {
    if (value == null) {
        log(LogLevel.WARN, tag, "$name is missing")
    } else {
        log(LogLevel.DEBUG, tag, "$name: $value")
    }
}
