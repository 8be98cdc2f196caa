package logging

import timber.log.Timber

/**
 * The other version's static log calls (its cast and TV screens), written to the program's log
 * through Timber.
 */
object Logger {

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    /** [message] formatted with [args]. */
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)

    /** An error that the screen goes on after. */
    @JvmStatic
    fun log(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(throwable: Throwable) = Timber.d(throwable)

    @JvmStatic
    fun error(message: String) = Timber.e(message)

    @JvmStatic
    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    @JvmStatic
    fun exception(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
