/*
 * Schedules a background sync job through WorkManager to repeat every 12 hours, with no initial
 * delay. The WorkManager instance comes from the context given at construction, and scheduling is
 * keyed by one unique work name, so repeated calls leave an already queued job in place.
 */
package tv.channels

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.noop.SyncScheduler
import java.util.concurrent.TimeUnit
import tv.tou.android.launcher.scheduler.amazon.EpSyncJob

/**
 * Implementation of the interface [SyncScheduler]
 */
class EpSyncScheduler internal constructor(appContext: Context) : SyncScheduler {

    private val workManager: WorkManager
    /**
     * Schedules the periodic [EpSyncJob].
     */
    override fun scheduleSync() {
        val epSyncRequest = PeriodicWorkRequest.Builder(
            EpSyncJob::class.java,
            PERIODIC_SCHEDULE_TO_REPEAT_IN_HOURS,
            TimeUnit.HOURS
        )
            .addTag(EP_SYNC_JOB_TAG)
            .setInitialDelay(0, TimeUnit.MINUTES)
            .build()

        // With KEEP, a later call that finds work already queued under this name drops the new
        // request, so the 12-hour cadence is not restarted.
        workManager.enqueueUniquePeriodicWork(
            EP_SYNC_JOB_TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            epSyncRequest
        )
    }

    init {
        workManager = WorkManager.getInstance(appContext)
    }

    companion object {
        private const val PERIODIC_SCHEDULE_TO_REPEAT_IN_HOURS = 12L
        private const val EP_SYNC_JOB_TAG = "epSyncJob"
    }
}
