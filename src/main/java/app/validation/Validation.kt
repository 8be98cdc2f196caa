package app.validation

import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel

/**
 * Checks of the fields the mappers read from the API: a missing field is logged as a warning
 * under the mapper's tag, and the mapper decides what to do without it.
 */
object Validation {

    fun logIfNull(logger: Logger, tag: String, value: Any?, name: String) {
        if (value == null) logger.log(LogLevel.WARN, tag, "Field '$name' is null")
    }

    fun logIfNullOrEmpty(logger: Logger, tag: String, value: String?, name: String) {
        if (value.isNullOrEmpty()) logger.log(LogLevel.WARN, tag, "Field '$name' is null or empty")
    }

    /** The value, or null when it is empty. */
    fun nonNullOrEmpty(value: String?): String? = value?.takeIf { it.isNotEmpty() }
}
