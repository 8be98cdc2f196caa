package qb

import android.app.Activity
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.tv.alertdialog.DialogActivity
import errors.ErrorType

/**
 * Shows a TV alert (DialogActivity) from string resources; its answer comes back to [Activity]'s
 * onActivityResult under the request code.
 */
object DialogHelper {

    fun show(activity: Activity, requestCode: Int, title: Int, message: Int, button: Int) {
        DialogActivity.showFromActivity(
            activity, requestCode, activity.getString(title), activity.getString(message), activity.getString(button)
        )
    }

    /**
     * A page's load error: retry (result 1) or close (result 2); a geoblocked item tells that it
     * can't be seen from where the viewer is.
     */
    fun showErrorDialog(activity: Activity, requestCode: Int, errorType: ErrorType) {
        val geoblocked = errorType == ErrorType.GEOBLOCK
        DialogActivity.showFromActivity(
            activity, requestCode,
            activity.getString(if (geoblocked) R.string.tv_location_error_title else R.string.default_error_message),
            activity.getString(if (geoblocked) R.string.tv_location_error_message else R.string.error_unknown_try_again),
            activity.getString(R.string.tv_login_try_again), activity.getString(R.string.close)
        )
    }
}
