package com.brivevex.cbcapplication.authentication.signin.apple

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import util.ActivityHelper

class AppleSignInLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null) {
            // Acts on release of the back key before the IME sees it; the event is still passed
            // on. The context must be an Activity.
            if (event.action == KeyEvent.ACTION_UP) {
                val keyCode = event.keyCode
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ActivityHelper.handleBackKey(context as Activity)
                }
            }
        }
        return super.dispatchKeyEventPreIme(event)
    }
}
