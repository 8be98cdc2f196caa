/*
 * Builds LogstashUploadWorker with the shared LogstashSender and turns down every other worker
 * class, so WorkManager's delegating factory can try its other factories.
 */
package logstash

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.logging3.LogstashSender

/**
 * Creates LogstashUploadWorker for the app's WorkManager (added to its DelegatingWorkerFactory).
 */
class LogstashUploadWorkerFactory(
    private val logstashSender: LogstashSender,
) : WorkerFactory() {

    /**
     * Compares against the fully qualified class name that WorkManager stored with the request.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == LogstashUploadWorker::class.java.name) {
            LogstashUploadWorker(appContext, workerParameters, logstashSender)
        } else {
            // Null means this factory doesn't handle the class, and DelegatingWorkerFactory moves
            // on to the next one.
            null
        }
}
