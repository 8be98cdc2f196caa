package qb

import android.app.Activity
import com.brivevex.cbcapplication.tv.alertdialog.DialogActivity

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
}
