package tv.tou.android.launcher.scheduler.amazon

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import tv.channels.TvContractHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The extra tvContractHelper parameter means WorkManager's default factory, which only passes
 * Context and WorkerParameters, cannot build this worker.
 */
class EpSyncJob(
    appContext: Context,
    params: WorkerParameters,
    private val tvContractHelper: TvContractHelper
) : Worker(appContext, params) {

    override fun doWork(): Result {
        // The sync runs on its own scope; the worker reports success without waiting for it
        CoroutineScope(Dispatchers.IO).launch {
            tvContractHelper.fetchAndInsertChannels(applicationContext)
        }
        return Result.success()
    }
}
