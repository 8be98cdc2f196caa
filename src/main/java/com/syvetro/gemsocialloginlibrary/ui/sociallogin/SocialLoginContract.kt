/*
 * Adapts SocialLoginActivity to the Activity Result API. The input provider becomes the launch
 * intent through the activity's createIntent, and the returned intent is turned back into a
 * SocialLoginResult.
 */
package com.syvetro.gemsocialloginlibrary.ui.sociallogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult

/**
 * ActivityResultContract used to start [SocialLoginActivity] for a given provider.
 */
class SocialLoginContract : ActivityResultContract<SocialProvider, SocialLoginResult>() {
    override fun createIntent(context: Context, input: SocialProvider): Intent =
        SocialLoginActivity.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): SocialLoginResult {
        // Anything other than RESULT_OK with data, such as the user leaving with back, maps to
        // Cancelled.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra(SocialLoginActivity.EXTRA_RESULT)!!
        } else {
            SocialLoginResult.Cancelled
        }
    }
}
