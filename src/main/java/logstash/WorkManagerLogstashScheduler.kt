/*
 * Builds a one-time request for LogstashUploadWorker that waits for a connected network, and hands
 * it to WorkManager under a single unique name.
 */
package logstash

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Runs LogstashUploadWorker once the network is there; a newer request replaces a waiting one.
 */
class WorkManagerLogstashScheduler(private val workManager: WorkManager) : LogstashWorkScheduler {

    override fun enqueue() {
        val request = OneTimeWorkRequest.Builder(LogstashUploadWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(LOGSTASH_WORK_NAME)
            .build()
        // With REPLACE, a request that is still pending or running under this name is cancelled
        // for the new one, so repeated calls don't pile up uploads.
        workManager.enqueueUniqueWork(LOGSTASH_WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val LOGSTASH_WORK_NAME = "logstashUploadWork"
    }
}
