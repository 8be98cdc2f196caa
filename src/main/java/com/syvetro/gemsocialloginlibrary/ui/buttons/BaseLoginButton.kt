package com.syvetro.gemsocialloginlibrary.ui.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.activity.result.ActivityResultLauncher
import com.google.android.material.button.MaterialButton
import com.syvetro.gemsocialloginlibrary.data.SocialProvider

/**
 * A social sign-in button: on a click it runs [extraClickListener], then starts its provider's sign-in
 * through the launcher the host screen registered (SocialLoginContract); without one nothing starts.
 */
abstract class BaseLoginButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : MaterialButton(context, attrs, defStyleAttr) {

    var extraClickListener: () -> Unit = {}

    private var launcher: ActivityResultLauncher<SocialProvider>? = null

    val activityResultLauncher: ActivityResultLauncher<SocialProvider>? get() = launcher

    fun setActivityResultLauncher(launcher: ActivityResultLauncher<SocialProvider>) {
        this.launcher = launcher
    }
}
