package tv.tou.android.launcher.scheduler.amazon

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import tv.channels.TvContractHelper

/**
 * Creates [EpSyncJob] with its [TvContractHelper]; added to the app's DelegatingWorkerFactory.
 * Returns null for other workers so the next factory is asked.
 */
class EpSyncJobFactory(
    private val tvContractHelper: TvContractHelper,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == EpSyncJob::class.java.name) {
            EpSyncJob(appContext, workerParameters, tvContractHelper)
        } else {
            null
        }
}
