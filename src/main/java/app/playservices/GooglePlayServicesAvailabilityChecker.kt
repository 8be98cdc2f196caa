/*
 * Checks whether Google Play services can be used and, when they can't but the user can fix it,
 * shows the platform's error dialog over the current top activity. isCancelable queries
 * availability and stores the status; setOnDismissListener reads that stored status, so it must be
 * called after isCancelable or it only logs a warning.
 */
package app.playservices

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import activity.TopActivityService
import app.dialog.DialogCallbacks
import app.logging2.Logger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel

class GooglePlayServicesAvailabilityChecker(
    private val appContext: Context,
    private val logger: Logger,
    private val topActivityService: TopActivityService
) : DialogCallbacks {

    companion object {
        private val logTag = DefaultLogServiceTag.create("Service", GooglePlayServicesAvailabilityChecker::class.java.simpleName)
    }

    /**
     * Null until isCancelable first runs; afterwards holds the latest ConnectionResult code, and
     * showing a dialog does not clear it.
     */
    private var lastAvailabilityStatus: Int? = null

    // Checks Google Play services and keeps the status for the error dialog
    override fun isCancelable(): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext)
        lastAvailabilityStatus = status
        return status == ConnectionResult.SUCCESS
    }

    override fun setOnDismissListener(listener: (DialogInterface) -> Unit) {
        // With no top activity nothing happens, not even the warning below, and the listener is
        // never called.
        currentActivity()?.also { activity ->
            lastAvailabilityStatus?.also { status ->
                GoogleApiAvailability.getInstance().also {
                    // A status the user cannot resolve shows no dialog, so the listener is not
                    // invoked for it either.
                    if (it.isUserResolvableError(status)) {
                        // Passes request code 0; if no dialog is returned, the step is skipped
                        // without logging.
                        it.getErrorDialog(activity, status, 0)?.also { dialog ->
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setOnDismissListener(listener)
                            dialog.show()
                        }
                    }
                }
            } ?: logger.log(LogLevel.WARN, logTag, "Current availability status is missing: call service isAvailable() first")
        }
    }

    private fun currentActivity(): Activity? = topActivityService.topActivity
}
