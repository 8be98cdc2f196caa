package com.brivevex.cbcapplication

import android.view.View

/**
 * View helpers of the com.brivevex screens.
 */
object AccessibilityUtils {

    /** Runs [action] on the view's thread after [delayMillis], while the view is attached. */
    @JvmStatic
    fun runDelayed(view: View, delayMillis: Long, action: () -> Unit) {
        view.postDelayed(action, delayMillis)
    }
}
