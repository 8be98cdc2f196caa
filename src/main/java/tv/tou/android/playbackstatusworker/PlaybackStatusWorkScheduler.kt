package tv.tou.android.playbackstatusworker

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Enqueues one [PlaybackStatusWorker] run (syncing the playback statuses) as soon as the device is
 * online. A run already waiting is replaced, so only one runs at a time.
 */
class PlaybackStatusWorkScheduler(private val workManager: WorkManager) {

    fun enqueue() {
        val request = OneTimeWorkRequest.Builder(PlaybackStatusWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(PLAYBACK_STATUS_WORK_NAME)
            .build()
        workManager.enqueueUniqueWork(PLAYBACK_STATUS_WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val PLAYBACK_STATUS_WORK_NAME = "playbackStatusWork"
    }
}
