package util

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Activity helpers of the other version's screens.
 */
object ActivityHelper {

    /** Starts [intent] from [context]. */
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    /** A back key caught before the keyboard sees it goes back in [activity] as well. */
    @JvmStatic
    fun handleBackKey(activity: Activity) {
        activity.onBackPressed()
    }
}
