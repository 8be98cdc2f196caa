package com.syvetro.gemsocialloginlibrary.ui

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import keyboard.KeyboardUtils

/** Keyboard helpers of the sign-in screens. */
object LoginViewUtils {
    /** Closes the keyboard of the activity's focused view (or its window). */
    fun hideKeyboard(activity: Activity) {
        KeyboardUtils.hideKeyboard(activity.currentFocus ?: activity.window.decorView)
    }

    /** Whether a view may take focus by itself: the window is driven by keys (D-pad), not by touch. */
    fun isFocusAllowed(activity: Activity): Boolean = !activity.window.decorView.isInTouchMode

    /** Whether the soft keyboard is shown over the activity's window now. */
    fun isKeyboardShown(activity: Activity): Boolean =
        ViewCompat.getRootWindowInsets(activity.window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
