/*
 * ActivityResultContract that starts AppleLoginActivity and turns its result back into a
 * SocialLoginResult.
 */
package com.syvetro.gemsocialloginlibrary.ui.apple

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult

class AppleLoginContract : ActivityResultContract<Unit, SocialLoginResult>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return AppleLoginActivity.createIntent(context)
    }

    /**
     * Any other result code or a null intent, as when the activity ends without calling setResult,
     * maps to Cancelled.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SocialLoginResult {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra<Parcelable>("login_result") as SocialLoginResult
        } else {
            SocialLoginResult.Cancelled
        }
    }
}
