/*
 * Runs one Facebook sign-in and hands the outcome back to whichever screen launched it. onCreate
 * builds a callback manager, registers a callback with the shared LoginManager, clears any
 * existing session, picks a login behaviour and starts a read-permission login. Each callback
 * outcome is turned into a SocialLoginResult by setLoginResult, which returns it and closes the
 * activity.
 */
package com.syvetro.gemsocialloginlibrary.ui.facebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult as FacebookLoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import util.Utility

class FacebookLoginActivity : AppCompatActivity() {

    /**
     * Created in onCreate before it is registered with LoginManager, so it must not be read before
     * onCreate runs.
     */
    lateinit var callbackManager: CallbackManager

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, FacebookLoginActivity::class.java)
    }

    /**
     * Cancel, error and success all return RESULT_OK. The outcome travels only in the
     * "login_result" extra, which FacebookLoginContract reads under the same key.
     */
    private fun setLoginResult(loginResult: SocialLoginResult) {
        setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra("login_result", loginResult)
            }
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbackManager = CallbackManager.Factory.create()

        val loginCallback = object : FacebookCallback<FacebookLoginResult> {
            override fun onCancel() {
                setLoginResult(SocialLoginResult.Cancelled)
            }

            override fun onError(error: FacebookException) {
                setLoginResult(SocialLoginResult.Failure(error))
            }

            override fun onSuccess(result: FacebookLoginResult) {
               setLoginResult(
                    SocialLoginResult.Success(token = result.accessToken.token, provider = SocialProvider.FACEBOOK)
                )
            }
        }

        LoginManager.getInstance().run {
            registerCallback(callbackManager, loginCallback)
            // Logging out first means the login below starts with no signed-in Facebook session.
            logOut()
            // Utility decides whether device authentication is used. Otherwise the native app is
            // tried, with fallback to the web flow.
            if (Utility.isDeviceAuthSupported(this@FacebookLoginActivity))
                setLoginBehavior(LoginBehavior.DEVICE_AUTH)
            else
                setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            // Asks only for public_profile and email. The outcome arrives in loginCallback.
            logInWithReadPermissions(this@FacebookLoginActivity, callbackManager, listOf("public_profile", "email"))
        }
    }

}
