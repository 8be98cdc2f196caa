/*
 * Checks through Play Core whether an immediate in-app update can run, and starts its flow on the
 * current top activity. launchAppUpdate asks for update info asynchronously. The success listener
 * starts a new immediate flow or resumes one already in progress. When the check fails, or a new
 * flow cannot be started, the requested display mode is published on displayMode, from
 * applicationScope.
 */
package app.mandatoryupdate

import android.content.IntentSender
import activity.TopActivityService
import app.appupdate.AppUpdateLauncher
import displaymode.AppDisplayMode
import app.logging2.Logger
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AppUpdateService(
    private val topActivityService: TopActivityService,
    private val logger: Logger,
    private val applicationScope: CoroutineScope,
) : AppUpdateLauncher {
    /**
     * This flow has no replay or buffer, so emit waits for collectors, and a mode emitted while
     * none are collecting is lost.
     */
    private val mutableDisplayMode: MutableSharedFlow<AppDisplayMode> = MutableSharedFlow()
    override val displayMode: SharedFlow<AppDisplayMode> = mutableDisplayMode.asSharedFlow()

    override fun launchAppUpdate(displayMode: AppDisplayMode) {
        // Without a top activity the call returns silently and emits nothing.
        val activity = topActivityService.getTopActivity() ?: return

        // A new manager is created on each call, bound to the current activity.
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val availability = appUpdateInfo.updateAvailability()
            // Both conditions must hold. An available update that does not allow IMMEDIATE matches
            // neither branch and emits nothing.
            if ((availability == UpdateAvailability.UPDATE_AVAILABLE) &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    // The request code depends on how the update is displayed
                    val appUpdateRequestCode =
                        if (displayMode === AppDisplayMode.MODAL) {
                            // This code is chosen only for MODAL, and the mode is compared by
                            // identity.
                            1111
                        } else {
                            2222
                        }

                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        appUpdateRequestCode,
                    )
                } catch (e: IntentSender.SendIntentException) {
                    logger.logError(TAG, e)
                    // Collectors learn that the flow could not start, together with the mode the
                    // caller asked for.
                    applicationScope.launch { mutableDisplayMode.emit(displayMode) }
                }
            } else if (availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Resumes an immediate update that is already in progress, using the same
                // request-code choice.
                try {
                    val appUpdateRequestCode =
                        if (displayMode === AppDisplayMode.MODAL) {
                            1111
                        } else {
                            2222
                        }

                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        appUpdateRequestCode,
                    )
                } catch (e: IntentSender.SendIntentException) {
                    logger.logError(TAG, e)
                }
            }
        }
        // A failed check reaches collectors, with the requested mode. emit suspends and the
        // listener is not a coroutine, so it runs in applicationScope.
        appUpdateInfoTask.addOnFailureListener { exception ->
            logger.logError(TAG, exception)
            applicationScope.launch { mutableDisplayMode.emit(displayMode) }
        }
    }

    private companion object {
        /**
         * The simple class name serves as the log tag for each error logged here.
         */
        val TAG = AppUpdateService::class.java.simpleName
    }
}
