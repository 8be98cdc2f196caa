/*
 * Adapts a Google sign-in client to the Activity Result API. Launching the contract opens the
 * client's sign-in intent, and the intent that comes back is turned into one of three login
 * results: success with the ID token, cancellation, or failure.
 */
package app.google

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult as LoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialProvider

internal class GoogleSignInContract(
    private val googleLoginClient: GoogleSignInClient
) : ActivityResultContract<Unit, LoginResult>() {

    override fun createIntent(
        context: Context,
        input: Unit
    ): Intent {
        return googleLoginClient.signInIntent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): LoginResult {
        val accountTask = GoogleSignIn.getSignedInAccountFromIntent(intent)
        return try {
            // getResult rethrows a failed task as ApiException, so sign-in errors and the
            // missing-token case below both end in the same catch.
            val result: GoogleSignInAccount = accountTask.getResult(ApiException::class.java)
            val token: String? = result.idToken
            if (token == null) {
                throw ApiException(Status.RESULT_INTERNAL_ERROR)
            }
            LoginResult.Success(token = token, provider = SocialProvider.GOOGLE)
        } catch (e: ApiException) {
            val message: String? = e.message
            // Both the general CANCELED code and the sign-in-specific cancelled code map to
            // Cancelled. Any other status, including the internal error thrown for a null token,
            // becomes Failure carrying only the exception message.
            if (e.statusCode == CommonStatusCodes.CANCELED ||
                e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED
            ) {
                LoginResult.Cancelled
            } else {
                LoginResult.Failure(Exception(message))
            }
        }
    }
}
