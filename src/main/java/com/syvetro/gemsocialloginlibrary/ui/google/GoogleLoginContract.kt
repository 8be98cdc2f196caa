package com.syvetro.gemsocialloginlibrary.ui.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult

/**
 * An [ActivityResultContract] that starts [TvGoogleLoginActivity] so the user can log into a Google account.
 *
 * The method [parseResult] can be used to retrieve the [SocialLoginResult] embedded into an [Intent].
 */
class GoogleLoginContract : ActivityResultContract<Unit, SocialLoginResult>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        TvGoogleLoginActivity.createIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): SocialLoginResult =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // The key must match the one TvGoogleLoginActivity writes; the cast throws if the
            // extra is missing or holds another type.
            intent.getParcelableExtra<Parcelable>("login_result") as SocialLoginResult
        } else {
            // Covers the cancel button, a back press and a missing result intent.
            SocialLoginResult.Cancelled
        }
}
