/*
 * Fetches channels through the TvContractHelper and inserts them as a WorkManager job, blocking
 * the worker thread on an IO coroutine until the work finishes.
 */
package tv.tou.android.launcher.scheduler.amazon

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import tv.channels.TvContractHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class EpSyncJob(
    appContext: Context,
    params: WorkerParameters,
    private val tvContractHelper: TvContractHelper
) : Worker(appContext, params) {

    override fun doWork(): Result {
        // The sync runs to completion before the worker reports its result
        return try {
            runBlocking(Dispatchers.IO) {
                tvContractHelper.fetchAndInsertChannels(applicationContext)
            }
            Result.success()
        } catch (e: Exception) {
            // Any exception from the fetch or insert asks WorkManager to run the job again under
            // its backoff policy.
            Result.retry()
        }
    }
}
