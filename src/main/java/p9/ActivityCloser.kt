package p9

import android.app.Activity

/** Closes a screen of the authentication flow. */
object ActivityCloser {
    fun close(activity: Activity) = activity.finish()
}
