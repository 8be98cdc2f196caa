/*
 * Runs a Google login screen for TV that takes its state from a view model. onCreate injects the
 * factory, inflates the layout and starts observing. While the activity is at least started, three
 * flows drive it: the loading flag hides the content and moves focus, the OAuth code fills in the
 * instructions and user code, and the login result is returned to the caller.
 */
package com.syvetro.gemsocialloginlibrary.ui.google

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syvetro.gemsocialloginlibrary.R
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.databinding.LoginBinding
import app.social.login.SocialLoginManager
import com.syvetro.gemsocialloginlibrary.ui.google.data.GoogleOAuthCode
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * An activity that allows the user to log into his Google account on an Android TV device.
 *
 * This activity should be started through [GoogleLoginContract], which also parses the returned
 * [SocialLoginResult].
 */
internal class TvGoogleLoginActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: TvGoogleLoginViewModel.Factory

    /**
     * Lazy because viewModelFactory is only set by the injection in onCreate, so the first access
     * must come after it.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(TvGoogleLoginViewModel::class.java) }

    private lateinit var binding: LoginBinding

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, TvGoogleLoginActivity::class.java)
    }

    private fun bindOAuthCode(code: GoogleOAuthCode) {
        val description = getString(R.string.tv_login_google_description, code.verificationUrl)
        binding.instructions.text = description
        binding.userCode.text = code.userCode
    }

    private fun bindRequestInProgress(inProgress: Boolean) {
        binding.content.visibility = if (inProgress) View.GONE else View.VISIBLE

        if (inProgress) {
            // Focus is cleared because the content is hidden while a request runs, and restored so
            // the cancel button can be reached with a remote.
            binding.cancelButton.clearFocus()
        } else {
            binding.cancelButton.requestFocus()
        }
    }

    /**
     * The extra key must match the one GoogleLoginContract.parseResult reads. Otherwise the caller
     * cannot get the result back.
     */
    private fun finish(result: SocialLoginResult) {
        val intent = Intent().apply {
            putExtra("login_result", result)
        }
        setResult(RESULT_OK, intent)
        // This calls the no-argument Activity.finish, not this overload, so it does not recurse.
        finish()
    }

    private fun observeViewModel() {
        // Collects the view model's flows while the activity is at least started.
        lifecycleScope.launch {
            // Stopping the activity cancels all three collectors, and starting it again restarts
            // them.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loading.collect(::bindRequestInProgress)
                }

                launch {
                    viewModel.oauthCode.collect(::bindOAuthCode)
                }

                launch {
                    viewModel.loginResult.collect(::finish)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before observeViewModel, which first reads the lazy viewModel.
        SocialLoginManager.component.injectTvGoogleLogin(this)

        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without setResult the result code stays RESULT_CANCELED, so GoogleLoginContract returns
        // Cancelled.
        binding.cancelButton.setOnClickListener { finish() }

        observeViewModel()
    }
}
