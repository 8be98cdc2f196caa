package fensatix

import android.os.Handler
import android.os.Looper
import config.Environment
import reporting.ErrorLogger
import reporting.ErrorReport
import java.util.Collections
import java.util.WeakHashMap

/**
 * Handles unexpected [Throwable]s so that they don't terminate the application.
 *
 * Once [enable] is called, [report] records the object that failed and reports the error.
 */
@Suppress("TooGenericExceptionThrown")
object FensaTix {
    private var fensaTixEnabled = false

    /**
     * Enables the shield.
     */
    @JvmStatic
    fun enable() {
        fensaTixEnabled = true
    }

    /**
     * When true, reported throwables are rethrown on the main thread. Always false.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = false

    /**
     * Weak keys let a sender leave the set once it is garbage collected, so recording it never
     * keeps a failed object alive.
     */
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun isReported(any: Any): Boolean {
        return reportedObjects.contains(any)
    }

    @JvmStatic
    fun report(throwable: Throwable, sender: Any) {
        // Before enable, nothing is recorded and isReported stays false for the sender.
        if (!fensaTixEnabled) {
            return
        }

        reportedObjects.add(sender)
        // Logging and sending happen only in debug builds; the sender is recorded either way.
        if (Environment.isDebug()) {
            ErrorLogger.logException(throwable)
            ErrorReport.Builder.create(throwable, ErrorReport.CausedBy.FensaTix).send()
        }
        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable) {
        if (isEnabled) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }
}
