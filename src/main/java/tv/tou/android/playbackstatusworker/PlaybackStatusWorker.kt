/*
 * Runs as a background WorkManager job that asks the playback status service for the current
 * user's status and turns the outcome into a work result. The session is read first, and the
 * service is only called when a user with an rcId exists.
 */
package tv.tou.android.playbackstatusworker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import auth.AuthSession
import app.logging2.Logger
import playbackstatus2.PlaybackStatusService

class PlaybackStatusWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val playbackStatusRepository: PlaybackStatusService,
    private val authenticationService: AuthSession,
    private val loggerService: Logger
) : CoroutineWorker(appContext, workerParameters) {

    companion object {
        private val TAG = PlaybackStatusWorker::class.java.simpleName
    }

    override suspend fun doWork(): ListenableWorker.Result {

        val sess = authenticationService.currentUser()
        // With no current user or a null rcId, the job fails at once, without calling the service
        // or logging anything.
        val subId = sess?.rcId ?: return ListenableWorker.Result.failure()

        return when (val result = playbackStatusRepository.requestPlaybackStatus(subId)) {
            is result.Result.Success -> ListenableWorker.Result.success()
            is result.Result.ErrorReport -> {
                // Error reports are logged under the class's simple name before failing; a failure
                // result tells WorkManager not to retry this run.
                loggerService.logError(TAG, result.error)
                ListenableWorker.Result.failure()
            }
        }
    }
}
