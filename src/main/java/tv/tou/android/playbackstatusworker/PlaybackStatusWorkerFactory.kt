package tv.tou.android.playbackstatusworker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.logging2.Logger
import auth.AuthSession
import playbackstatus2.PlaybackStatusService

/**
 * Creates [PlaybackStatusWorker] with its services; added to the app's DelegatingWorkerFactory.
 * Returns null for other workers so the next factory is asked.
 */
class PlaybackStatusWorkerFactory(
    private val playbackStatusService: PlaybackStatusService,
    private val authSession: AuthSession,
    private val logger: Logger,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == PlaybackStatusWorker::class.java.name) {
            PlaybackStatusWorker(appContext, workerParameters, playbackStatusService, authSession, logger)
        } else {
            null
        }
}
