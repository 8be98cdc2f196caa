package com.brivevex.cbcapplication

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.accessibility.AccessibilityManager

/**
 * View helpers of the com.brivevex screens.
 */
object AccessibilityUtils {

    /** Runs [action] on the view's thread after [delayMillis], while the view is attached. */
    @JvmStatic
    fun runDelayed(view: View, delayMillis: Long, action: () -> Unit) {
        view.postDelayed(action, delayMillis)
    }

    /** The system's accessibility manager, or null where the context has none. */
    @JvmStatic
    fun getAccessibilityManager(context: Context): AccessibilityManager? =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /** Whether the view is set to show. */
    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /** The activity's intent extra [name] as a parcelable, or null when it has none. */
    @JvmStatic
    fun getParcelableExtra(activity: Activity, name: String): Parcelable? =
        activity.intent.getParcelableExtra(name)
}
