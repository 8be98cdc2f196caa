package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.core.content.pm.PackageInfoCompat

/**
 * Activity helpers of the other version's screens.
 */
object ActivityHelper {

    /** Starts [intent] from [context]. */
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent) = start(context, intent)

    @JvmStatic
    fun launch(context: Context, intent: Intent) = start(context, intent)

    /** Hides the soft keyboard from [activity]'s focused view, if it shows. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The installed version's name, "" when the package manager doesn't know it. */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    /** A back key caught before the keyboard sees it goes back in [activity] as well. */
    @JvmStatic
    fun handleBackKey(activity: Activity) {
        activity.onBackPressed()
    }
}
