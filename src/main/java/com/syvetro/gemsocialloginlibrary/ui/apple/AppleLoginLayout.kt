/*
 * FrameLayout that hides the soft keyboard when Back is released, before the IME handles the key.
 */
package com.syvetro.gemsocialloginlibrary.ui.apple

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import com.syvetro.gemsocialloginlibrary.ui.LoginViewUtils

class AppleLoginLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * The context must be an Activity, or the cast throws on Back. The event is still passed on,
     * so normal Back handling continues.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            LoginViewUtils.hideKeyboard(context as Activity)
        }
        return super.dispatchKeyEventPreIme(event)
    }
}
