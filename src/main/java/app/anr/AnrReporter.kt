package app.anr

import fb.n0_2
import hb.c_2
import hb.k_2
import java.util.concurrent.atomic.AtomicBoolean
import fensatix.a_2
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import pa.g0_2
import pa.z_2

/**
 * Uploads stored reports and starts detection, once per process.
 */
internal object AnrReporter {
    /**
     * Stays true even if the rest of the first initialize throws, so there is never a retry.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (a_2.d(AnrReporter::class.java)) return
        try {
            // getAndSet checks and marks in one step, and @Synchronized also serializes the whole
            // body.
            if (started.getAndSet(true)) {
                return
            }
            // Stored reports are sent only when z_2.q() holds. Detection starts either way.
            if (z_2.q()) {
                sendReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            a_2.b(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (a_2.d(AnrReporter::class.java)) return
        try {
            if (n0_2.U()) {
                return
            }

            val reports = k_2.l()
            val validReports: MutableList<c_2> = ArrayList(reports.size)
            for (file in reports) {
                validReports.add(c_2.a_2.d(file))
            }
            // Every file is converted, but only reports whose f() is true are kept.
            val sendingPriorityList: MutableList<c_2> = ArrayList()
            for (report in validReports) {
                if (report.f()) {
                    sendingPriorityList.add(report)
                }
            }

            // Ordered by c_2.b; if the comparison throws, the pair counts as equal.
            val prioritizedList = sendingPriorityList.sortedWith(Comparator { first: c_2, second: c_2 ->
                this.compareReports(first, second)
            })

            val jsonArray = JSONArray()

            // At most five go into the upload. For example, 8 eligible reports give the first 5 in
            // order.
            for (i in 0 until min(prioritizedList.size, 5)) {
                jsonArray.put(prioritizedList[i])
            }

            // Send the report
            k_2.s("anr_reports", jsonArray) {
                // Runs when the upload answers; see onUploadResponse.
                onUploadResponse(prioritizedList, it)
            }
        } catch (t: Throwable) {
            a_2.b(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    private fun compareReports(first: c_2, second: c_2): Int {
        if (a_2.d(AnrReporter::class.java)) return 0
        try {
            return first.b(second)
        } catch (t: Throwable) {
            a_2.b(t, AnrReporter::class.java)
        }
        return 0
    }

    @JvmStatic
    private fun onUploadResponse(uploadedReports: List<c_2>, response: g0_2) {
        if (a_2.d(AnrReporter::class.java)) return
        try {
            // A missing or non-boolean success field throws JSONException, which is swallowed, so
            // nothing is marked.
            try {
                // Reports are marked only when there is no error and the body has success set to
                // true.
                if (null == response.b()) {
                    val jsonResponse = response.d()
                    if (jsonResponse?.getBoolean("success") == true) {
                        for (report in uploadedReports) {
                            report.a()
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }
        } catch (t: Throwable) {
            a_2.b(t, AnrReporter::class.java)
        }
    }
}
