package crashlogging

import app.logging2.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syvetro.fx.core.models.LogLevel

/**
 * The crash logger (LoggingModule2.provideCrashLogger): each entry goes into the Crashlytics log
 * that is sent with the next crash report, and each throwable is recorded as a non-fatal.
 */
class CrashLoggerService : Logger {

    private val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override fun logError(msg: String, throwable: Throwable) {
        log(LogLevel.ERROR, "Error", msg, throwable)
    }

    override fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        crashlytics.log("$level/$tag: $message")
        throwable?.let { crashlytics.recordException(it) }
    }
}
