/*
 * Runs one social sign-in for the provider named in its intent and hands the outcome back to the
 * caller. onCreate injects dependencies, registers one result launcher per provider flow, launches
 * the matching flow on first creation and starts collecting the view model's results. On success a
 * provider's token goes to the view model for exchange, and the result it emits finishes the
 * activity. Any other provider result finishes the activity directly. LoginSession is marked in
 * progress when a flow starts and cleared in finishWithResult.
 */
package com.syvetro.gemsocialloginlibrary.ui.sociallogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.ui.apple.AppleLoginContract
import com.syvetro.gemsocialloginlibrary.ui.facebook.FacebookLoginContract
import com.syvetro.gemsocialloginlibrary.ui.google.GoogleLoginContract
import app.social.login.SocialLoginManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.google.GoogleSignInContract
import device.DeviceSupport
import util.LoginSession

internal class SocialLoginActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: SocialLoginViewModel.Factory

    @Inject
    lateinit var googleLoginActivityContract: GoogleSignInContract

    @Inject
    lateinit var googleLoginClient: GoogleSignInClient

    private lateinit var googleLoginActivityResultLauncher: ActivityResultLauncher<Unit>
    private lateinit var tvGoogleLoginActivityResultLauncher: ActivityResultLauncher<Unit>
    private lateinit var appleLoginActivityResultLauncher: ActivityResultLauncher<Unit>
    private lateinit var facebookLoginActivityResultLauncher: ActivityResultLauncher<Unit>

    /**
     * Lazy so that the factory is read only on first use, which comes after injection in onCreate;
     * because viewModelFactory is lateinit, reading it earlier would throw.
     */
    private val viewModel: SocialLoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SocialLoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SocialLoginManager.component.injectSocialLogin(this)
        // Launchers must be registered before the activity reaches STARTED, so this runs in
        // onCreate on every creation, including recreations.
        registerLaunchers()
        // Only a fresh start launches a provider flow. After recreation, a pending result goes to
        // the re-registered callbacks instead of a second login being started.
        if (savedInstanceState == null) {
            startLoginFlow()
        }
        observeViewModel()
    }

    private fun registerLaunchers() {
        googleLoginActivityResultLauncher = registerForActivityResult(googleLoginActivityContract) { result ->
            when (result) {
                is SocialLoginResult.Success -> viewModel.exchangeGoogleTokenForLrJwt(result.token)
                else -> finishWithResult(result)
            }

            // Runs after both branches, so the Google client is signed out after a success, a
            // failure or a cancellation.
            googleLoginClient.signOut()
        }

        tvGoogleLoginActivityResultLauncher = registerForActivityResult(GoogleLoginContract()) { result ->
            when (result) {
                is SocialLoginResult.Success -> viewModel.exchangeGoogleTokenForLrJwt(result.token)
                else -> finishWithResult(result)
            }

            googleLoginClient.signOut()
        }

        appleLoginActivityResultLauncher = registerForActivityResult(AppleLoginContract()) { result ->
            when (result) {
                is SocialLoginResult.Success -> viewModel.exchangeLrAccessTokenForLrJwt(result.token)
                else -> finishWithResult(result)
            }
        }

        facebookLoginActivityResultLauncher = registerForActivityResult(FacebookLoginContract()) { result ->
            when (result) {
                is SocialLoginResult.Success -> viewModel.exchangeFacebookTokenForLrJwt(result.token)
                else -> finishWithResult(result)
            }
        }
    }

    private fun startLoginFlow() {
        LoginSession.setInProgress(true)

        // Expects the SocialProvider extra written by createIntent.
        val provider = intent.getSerializableExtra(EXTRA_PROVIDER) as SocialProvider
        when (provider) {
            SocialProvider.GOOGLE -> launchGoogleLogin()
            SocialProvider.FACEBOOK -> launchFacebookLogin()
            SocialProvider.APPLE -> launchAppleLogin()
            else -> {
            }
        }
    }

    private fun launchGoogleLogin() {
        // When DeviceSupport reports support, the flow uses GoogleLoginContract; otherwise it uses
        // the injected GoogleSignInContract. Both callbacks handle results the same way.
        if (DeviceSupport.isSupportedDevice(this)) {
            tvGoogleLoginActivityResultLauncher.launch(Unit)
        } else {
            googleLoginActivityResultLauncher.launch(Unit)
        }
    }

    private fun launchFacebookLogin() {
        facebookLoginActivityResultLauncher.launch(Unit)
    }

    private fun launchAppleLogin() {
        appleLoginActivityResultLauncher.launch(Unit)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collects only while the activity is STARTED. Because results replays its latest
            // value, a result emitted while the activity was stopped is delivered once it starts
            // again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect(::finishWithResult)
            }
        }
    }

    private fun finishWithResult(result: SocialLoginResult) {
        LoginSession.setInProgress(false)

        val intent = Intent().apply {
            putExtra(EXTRA_RESULT, result)
        }
        // RESULT_OK is set for every outcome, including failures and cancellations, because the
        // outcome itself travels in EXTRA_RESULT, which SocialLoginContract.parseResult reads.
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val EXTRA_PROVIDER = "provider"
        const val EXTRA_RESULT = "login_result"

        fun createIntent(context: Context, provider: SocialProvider): Intent {
            return Intent(context, SocialLoginActivity::class.java).apply {
                putExtra(EXTRA_PROVIDER, provider)
            }
        }
    }
}
