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

    /** A media's guid: the last part of its id (a bare guid, or a path or link that ends with it). */
    @JvmStatic
    fun toGuid(mediaId: String): String = mediaId.trimEnd('/').substringAfterLast('/')

    /** Runs [action] on each of [items] in turn, each after the one before has returned. */
    suspend fun <T> forEachSuspending(items: Iterable<T>, action: suspend (T) -> Unit) {
        for (item in items) action(item)
    }
}
