package mapping

import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel

/**
 * A [DtoMapper] whose required fields go through [requireValue]: a missing one is logged and
 * thrown, so the mapper can turn it into a failure or a null.
 */
abstract class BaseMapper<D, M>(protected val loggerService: Logger) : DtoMapper<D, M> {

    /** The mapper's name, the tag of what it logs. */
    protected val tag: String
        get() = javaClass.simpleName

    protected fun <T> requireValue(value: T?, name: String): T {
        if (value == null) {
            val exception = IllegalArgumentException("$name is required to map ${javaClass.simpleName}")
            loggerService.log(LogLevel.ERROR, javaClass.simpleName, exception.message.orEmpty(), exception)
            throw exception
        }
        return value
    }

    @JvmName("requireReceiverValue")
    protected fun <T> T?.requireValue(name: String): T = requireValue(this, name)

    protected fun <T> T?.required(name: String): T = requireValue(this, name)

    protected fun <T> requireField(value: T?, name: String): T = requireValue(value, name)

    @JvmName("requireReceiverField")
    protected fun <T> T?.requireField(name: String): T = requireValue(this, name)
}
