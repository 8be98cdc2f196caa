/*
 * Button for Apple login that applies LoginButtonTheme and appleLoginButtonStyle through
 * BaseLoginButton.
 */
package com.syvetro.gemsocialloginlibrary.ui.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import com.syvetro.gemsocialloginlibrary.R
import com.syvetro.gemsocialloginlibrary.data.SocialProvider

class AppleLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseLoginButton(
    ContextThemeWrapper(context, R.style.LoginButtonTheme),
    attrs,
    R.attr.appleLoginButtonStyle
) {

    init {
        // extraClickListener always runs first. If activityResultLauncher is null, the click
        // launches nothing.
        setOnClickListener {
            extraClickListener.invoke()
            activityResultLauncher?.launch(SocialProvider.APPLE)
        }
    }
}
