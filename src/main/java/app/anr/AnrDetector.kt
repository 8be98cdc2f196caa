/*
 * Polls the system every 500 ms for a not-responding state of this process and saves a report of
 * it. start schedules checkAnr on a single-thread executor; checkAnr fetches the ActivityManager
 * and hands it to checkProcessErrors, which scans the processes in error state. A matching entry
 * yields the main thread's stack trace, which is saved as InstrumentData unless it equals the last
 * saved trace. Each of the three methods returns at once after CrashShieldHandler has reported
 * this class.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import fensatix.CrashShieldHandler
import com.facebook.FacebookSdk

internal object AnrDetector {

    /**
     * Read once, so only error entries of this app's own uid are acted on.
     */
    private val UID: Int = Process.myUid()
    private val EXECUTOR: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Stack trace of the last saved report; the same trace seen on later polls is not saved again.
     */
    private var lastReportedMessage: String? = ""

    private val checkRunnable = Runnable { checkAnr() }

    @JvmStatic
    private fun checkAnr() {
        if (CrashShieldHandler.isReported(AnrDetector::class.java)) return
        // Plain Exceptions are swallowed silently; only other Throwables, such as Errors, reach
        // CrashShieldHandler.
        try {
            val am = FacebookSdk.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            checkProcessErrors(am)
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun checkProcessErrors(am: ActivityManager?) {
        if (CrashShieldHandler.isReported(AnrDetector::class.java)) return
        if (am != null) {
            try {
                val processesInErrorState = am.processesInErrorState
                if (processesInErrorState != null) {
                    for (processInfo in processesInErrorState) {
                        // Both must hold: the entry is a not-responding state, and it belongs to
                        // this app's uid.
                        if ((processInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) && (processInfo.uid == UID)) {
                            val thread = Looper.getMainLooper().thread
                            val fileContent = InstrumentUtility.getStackTrace(thread)
                            // Reports only if the content differs from the last one sent and
                            // InstrumentUtility.isSDKRelatedThread(thread) holds.
                            if (fileContent != lastReportedMessage && InstrumentUtility.isSDKRelatedThread(thread)) {
                                lastReportedMessage = fileContent
                                InstrumentData.Builder
                                    .build(processInfo.shortMsg, fileContent)
                                    .save()
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                CrashShieldHandler.report(t, AnrDetector::class.java)
            }
        }
    }

    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isReported(AnrDetector::class.java)) return
        try {
            // First check runs with no delay, then every 500 ms on the executor's single thread,
            // so checks never overlap.
            EXECUTOR.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrDetector::class.java)
        }
    }
}
