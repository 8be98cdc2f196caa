/*
 * Exposes FacebookLoginActivity as an Activity Result contract that takes no input and yields a
 * SocialLoginResult.
 */
package com.syvetro.gemsocialloginlibrary.ui.facebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult

class FacebookLoginContract : ActivityResultContract<Unit, SocialLoginResult>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        FacebookLoginActivity.createIntent(context)

    /**
     * Anything other than RESULT_OK with an intent, such as a back press before any callback,
     * becomes Cancelled.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SocialLoginResult =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra<Parcelable>("login_result") as SocialLoginResult
        } else {
            SocialLoginResult.Cancelled
        }

}
