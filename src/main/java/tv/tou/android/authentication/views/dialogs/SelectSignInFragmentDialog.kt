/*
 * A sign-in dialog that binds its layout to SelectSignInViewModel and routes the Facebook, Google
 * and Apple buttons through one shared activity-result launcher. Launcher outcomes are passed into
 * the view model, which owns the loading flag and the login state. The dialog reports
 * destinationState back to its caller under a supplied request key, and closes through back
 * navigation once login succeeds. The injected sign-in sheet is initialized with the parent
 * fragment manager, then handed to the view model as its player.
 */
package tv.tou.android.authentication.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginContract
import app.databinding.BaseDialog as SignInBinding
import extensions.collectWithLifecycle as collectIn
import javax.inject.Inject
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import resources.ids.ThemeResIds
import app.signin2.SignInSheet
import tv.tou.android.authentication.viewmodels.SelectSignInViewModel

class SelectSignInFragmentDialog : BaseDialogFragment() {

    private lateinit var binding: SignInBinding

    val viewModel: SelectSignInViewModel by viewModels()

    @Inject
    lateinit var dialogSignInCommand: SignInSheet

    /**
     * Registered as a field initializer, so registration runs during construction, as the Activity
     * Result API requires before the fragment is created.
     */
    private val socialLoginLauncher = registerForActivityResult(SocialLoginContract()) { result ->
        when (result) {
            is SocialLoginResult.Failure -> {
                viewModel.onSignInFailed()
                viewModel.loading.value = false
            }
            is SocialLoginResult.Success -> viewModel.socialSignInSuccess(result.token, result.provider)
            is SocialLoginResult.Cancelled -> viewModel.loading.value = false
        }
    }

    override fun getTheme() = ThemeResIds.themeAlt

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignInBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        // Runs only when is_sign_up is true; missing arguments or a missing key count as false.
        if (arguments?.getBoolean("is_sign_up") == true) {
            viewModel.onSignInStarted()
        }

        // Without a lifecycle owner, LiveData expressions in the bound layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.facebookLoginButton.setActivityResultLauncher(socialLoginLauncher)
        binding.googleLoginButton.setActivityResultLauncher(socialLoginLauncher)
        binding.appleLoginButton.setActivityResultLauncher(socialLoginLauncher)

        arguments?.let {
            // If there is no request_key, nothing is ever sent back as a fragment result.
            it.getString("request_key")?.let { key ->
                viewModel.destinationState.collectIn(viewLifecycleOwner) { destinationState ->
                    setFragmentResult(
                        key,
                        bundleOf("AuthResult" to destinationState)
                    )
                }
            }
        }

        viewModel.loginSucceeded.observe(viewLifecycleOwner) {
            // The loading flag is cleared on every emission, whether true or false, but only true
            // closes the dialog.
            viewModel.loading.value = false
            if (it) {
                activity?.onBackPressed()
            }
        }

        setupSignInSheet()

        return binding.root
    }

    private fun setupSignInSheet() {
        val container = binding.root as ViewGroup
        // Defaults to false when there are no arguments, which makes the sheet non-cancelable.
        val showAllOptions = arguments?.getBoolean("is_subscription_login") ?: false
        dialogSignInCommand.init(
            panel = parentFragmentManager,
            cancelable = showAllOptions,
            inflater = layoutInflater,
            group = container,
            onConfirm = { viewModel.startPlayer() },
            onDecline = { viewModel.stopPlayer() }
        )
        // Assigned only after init has run.
        viewModel.player = dialogSignInCommand
    }
}
