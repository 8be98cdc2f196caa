/*
 * Runs the upload as a WorkManager coroutine job whose outcome follows the sender's forced flush.
 * LogstashUploadWorkerFactory supplies the sender, which the three-argument constructor needs.
 */
package logstash

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.logging3.LogstashSender

/**
 * Uploads the buffered Logstash entries; a failed upload is retried by WorkManager.
 */
class LogstashUploadWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val logstashSender: LogstashSender,
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Passing true skips the flush interval. Any Success ends the work, including Success(false)
     * for an empty buffer, and an ErrorReport asks WorkManager to run it again later.
     */
    override suspend fun doWork(): ListenableWorker.Result =
        when (logstashSender.sendEvent(true)) {
            is result.Result.Success -> ListenableWorker.Result.success()
            is result.Result.ErrorReport -> ListenableWorker.Result.retry()
        }
}
