/*
 * Shows the TV sign-in choice screen: the Google, Facebook and Apple buttons share one
 * social-login launcher whose result goes to the view model, and the screen navigates up once
 * either the sign-in-succeeded flow or the logged-in flow emits true. The "is_sign_up" argument
 * picks login or register mode and the initially focused button.
 */
package tv.tou.android.authentication.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginContract
import databinding.SelectSignInTvBinding
import extensions.collectWithLifecycle as collectWhenStarted
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import tv.tou.android.authentication.viewmodels.SelectSignInTvViewModel

class SelectSignInFragmentTv : BaseFragment() {

    private val viewModelDelegate: SelectSignInTvViewModel by viewModels()
    override val viewModel: SelectSignInTvViewModel
        get() = viewModelDelegate

    /**
     * Registered as a property initializer so it exists before the fragment starts, as
     * activity-result registration requires.
     */
    private val authResultLauncher = registerForActivityResult(SocialLoginContract()) { result ->
        handleAuthResult(result = result)
    }

    private fun handleAuthResult(result: SocialLoginResult) {
        when (result) {
            is SocialLoginResult.Success -> {
                viewModel.socialSignInSuccess(token = result.token, provider = result.provider)
            }
            is SocialLoginResult.Cancelled -> {
                // Cancel and failure only clear the loading flag; no token reaches the view model.
                viewModel.socialSignInLoading.value = false
            }
            is SocialLoginResult.Failure -> {
                viewModel.socialSignInLoading.value = false
            }
        }
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // A missing argument or bundle gives null and falls back to true (login mode);
        // "is_sign_up" = true gives false.
        viewModel.setLoginRequested(value = arguments?.getBoolean("is_sign_up")?.not() ?: true)
        viewModel.socialSignInSucceeded.collectWhenStarted(viewLifecycleOwner) { userLoggedIn ->
            if (userLoggedIn)
                findNavController().navigateUp()
        }
        viewModel.isUserLoggedIn.collectWhenStarted(viewLifecycleOwner) { userLoggedIn ->
            if (userLoggedIn)
                findNavController().navigateUp()
        }

        val binding = SelectSignInTvBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Reads the mode set just above, so the focused button matches the argument.
        if(viewModel.loginRequested.value)
            binding.loginButton.requestFocus()
        else
            binding.registerButton.requestFocus()
        binding.googleButton.setActivityResultLauncher(authResultLauncher)
        binding.facebookButton.setActivityResultLauncher(authResultLauncher)
        binding.appleButton.setActivityResultLauncher(authResultLauncher)
        return binding.root
    }

    /**
     * Refresh user logged in state to navigate out the fragment
     **/
    override fun onResume() {
        // Re-checks login state on every resume, so coming back already signed in pops this screen
        // through the collector above.
        viewModel.refreshUserLoggedIn()
        super.onResume()
    }
}
