package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Handles unexpected [Throwable]s so that they don't terminate the application.
 *
 * Once [enable] is called, [report] records the object that failed and reports the error.
 */
@Suppress("TooGenericExceptionThrown")
object CrashShieldHandler {
    private var enabled = false

    /**
     * Enables the shield.
     */
    @JvmStatic
    fun enable() {
        enabled = true
    }

    /**
     * When true, reported throwables are rethrown on the main thread. Always false.
     */
    @JvmStatic
    val isDebug: Boolean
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
        if (!enabled) {
            return
        }

        reportedObjects.add(sender)
        // Analysis and the saved report happen only when the SDK logs app events; the sender is recorded either way.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable) {
        if (isDebug) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }
}
