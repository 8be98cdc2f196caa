/*
 * Maps each logger call onto the android.util.Log method of the same priority and passes the
 * throwable on, so logcat prints its stack trace.
 */
package logcat

import android.util.Log
import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel

/**
 * Writes log entries to Android's logcat.
 */
class LogcatLogger : Logger {

    override fun logError(msg: String, throwable: Throwable) {
        // The message goes in as logcat's tag, and the throwable's own message, which may be null,
        // goes in as the text.
        Log.e(msg, throwable.message, throwable)
    }

    override fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        when (level) {
            LogLevel.DEBUG -> Log.d(tag, message, throwable)
            LogLevel.INFO -> Log.i(tag, message, throwable)
            LogLevel.WARN -> Log.w(tag, message, throwable)
            LogLevel.ERROR -> Log.e(tag, message, throwable)
        }
    }
}
