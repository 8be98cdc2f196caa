/*
 * Sends stored not-responding reports and then starts AnrDetector to record new ones. The started
 * flag lets initialize run at most once. sendReports loads every report file, keeps the valid
 * ones, sorts them and uploads up to five as a JSON array under "anr_reports". The upload
 * callback, onUploadResponse, clears the reports only when the response has no error and its
 * success field is true. Each method returns early once CrashShieldHandler has reported this
 * class.
 */
package app.anr

import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.atomic.AtomicBoolean
import fensatix.CrashShieldHandler
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import com.facebook.GraphResponse
import com.facebook.FacebookSdk

internal object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (CrashShieldHandler.isReported(AnrReporter::class.java)) return
        try {
            // getAndSet makes a second or concurrent call return here, so AnrDetector.start is not
            // scheduled twice from this method.
            if (started.getAndSet(true)) {
                return
            }
            // Stored reports are sent only when FacebookSdk.getAutoLogAppEventsEnabled() holds. Detection starts either way.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShieldHandler.isReported(AnrReporter::class.java)) return
        try {
            // While data processing is restricted nothing is read or sent, and stored reports are
            // left as they are.
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reports = InstrumentUtility.listAnrReportFiles()
            val validReports: MutableList<InstrumentData> = ArrayList(reports.size)
            for (file in reports) {
                validReports.add(InstrumentData.Builder.load(file))
            }
            // Every file is converted, but only reports whose isValid is true are kept.
            val sendingPriorityList: MutableList<InstrumentData> = ArrayList()
            for (report in validReports) {
                if (report.isValid) {
                    sendingPriorityList.add(report)
                }
            }

            // Ordered by InstrumentData.compareTo; if the comparison throws, the pair counts as equal.
            val prioritizedList = sendingPriorityList.sortedWith(Comparator { first: InstrumentData, second: InstrumentData ->
                this.compareReports(first, second)
            })

            val jsonArray = JSONArray()

            // At most five reports go into one upload; with seven valid reports, indices 0 to 4
            // are sent.
            for (i in 0 until min(prioritizedList.size, 5)) {
                jsonArray.put(prioritizedList[i])
            }

            // Send the report
            InstrumentUtility.sendReports("anr_reports", jsonArray) {
                onUploadResponse(prioritizedList, it)
            }
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    private fun compareReports(first: InstrumentData, second: InstrumentData): Int {
        // Once disabled, every pair compares as equal, and since sortedWith is stable the list
        // keeps its loaded order.
        if (CrashShieldHandler.isReported(AnrReporter::class.java)) return 0
        try {
            return first.compareTo(second)
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
        return 0
    }

    @JvmStatic
    private fun onUploadResponse(uploadedReports: List<InstrumentData>, response: GraphResponse) {
        if (CrashShieldHandler.isReported(AnrReporter::class.java)) return
        try {
            try {
                // A null jsonObject counts as no success; a JSONException, as when success is
                // missing, is ignored and nothing is cleared.
                if (null == response.error) {
                    val jsonResponse = response.jsonObject
                    if (jsonResponse?.getBoolean("success") == true) {
                        for (report in uploadedReports) {
                            report.clear()
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
    }
}
