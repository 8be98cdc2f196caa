/*
 * Shows a login-method selector as a Compose dialog and passes the user's choices to
 * LoginMethodSelectorViewModel. onCreateView sets up the observers. Auth results go back to the
 * caller through the fragment result API, under the key given in the arguments. A completion
 * LiveData closes the screen. The view model is initialized from the sign-up flag and a feature
 * flag. The injected sign-in sheet is attached to the layout and stored as the view model's
 * player. Apple sign-in runs through an activity result contract whose outcome returns to the view
 * model, and a create-password alert appears whenever the UI state sets its flag.
 */
package tv.tou.android.authentication.dialog.presentation.ui

import alertdialog.AlertDialogBuilder
import alertdialog.createDialog
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import authentication.R
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginContract
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLoginMethodSelectorBinding
import designsystem.R as DesignSystemR
import extensions.collectWithLifecycle as collectIn
import javax.inject.Inject
import models.LoginMethodSelectorUiActions
import loginselector.LoginMethodSelectorUiState
import resources.R as StringsR
import screen.ScreenInfo
import screen.rememberScreenInfo
import app.signin2.SignInSheet as SignInFragmentManager
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import tv.tou.android.authentication.dialog.viewmodels.LoginMethodSelectorViewModel
import tv.tou.android.authentication.views.dialogs.BaseDialogFragment
import usecases.GetSocialLoginFeatureFlag

@AndroidEntryPoint
class LoginMethodSelectorDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var getSocialLoginFeatureFlag: GetSocialLoginFeatureFlag

    @Inject
    lateinit var signInFragmentManager: SignInFragmentManager

    private lateinit var binding: FragmentLoginMethodSelectorBinding

    val viewModel: LoginMethodSelectorViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Undimmed window with a solid background color
        dialog.setOnShowListener {
            val window = dialog.window
            window?.setDimAmount(0f)
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(requireContext(), DesignSystemR.color.dialog_background)
                )
            )
        }
        return dialog
    }

    /**
     * The launcher is registered in a property initializer, because AndroidX requires registration
     * before the fragment is started. On success the token and provider go to the view model. On
     * failure the error is shown and the flags are reset. On cancel only the flags are reset.
     */
    private val resultLauncher = registerForActivityResult(
        SocialLoginContract()
    ) { authResult ->
        when (authResult) {
            is SocialLoginResult.Success -> {
                viewModel.onSocialLoginSuccess(authResult.token, authResult.provider)
            }

            is SocialLoginResult.Failure -> {
                viewModel.setSocialLoginErrorVisible(true)
                viewModel.resetUiStateFlags()
            }

            is SocialLoginResult.Cancelled -> {
                viewModel.resetUiStateFlags()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Instantiate a binding object.
        binding = FragmentLoginMethodSelectorBinding.inflate(layoutInflater, container, false)
        // Bind the binding's lifecycle owner to the fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // With no request_key, auth results are not sent anywhere, and null results are skipped.
        val requestKey = arguments?.getString("request_key")
        if (requestKey != null) {
            viewModel.authState.collectIn(viewLifecycleOwner) { result ->
                if (result != null) setFragmentResult(requestKey, bundleOf("AuthResult" to result))
            }
        }

        // Each emission resets the UI flags first. Only a true value also triggers back
        // navigation.
        val dismissDialogEvent = viewModel.getLoginCompletedLiveData
        dismissDialogEvent.observe(viewLifecycleOwner) { dismiss ->
            viewModel.resetUiStateFlags()
            if (dismiss) {
                activity?.onBackPressed()
            }
        }

        // Bundle.getBoolean returns false when the key is absent, so isSignUp is null only when
        // there are no arguments. The view model is not initialized in that case, or when the
        // feature flag is null.
        val isSignUp = arguments?.getBoolean("is_sign_up")
        // Initialize the ViewModel
        if (isSignUp != null) {
            val socialLoginFeatureFlag = getSocialLoginFeatureFlag.get()
            if (socialLoginFeatureFlag != null) {
                viewModel.initialize(isSignUp, socialLoginFeatureFlag)
            }
        }

        // This runs after the binding is inflated, because showSignInView adds its layout into
        // binding.root.
        showSignInView()

        observeCreatePasswordDialogState()

        return binding.root
    }

    private fun showSignInView() {
        // The parent fragment manager is passed in. A successful login starts the player, and a
        // successful registration stops it. is_subscription_login defaults to false when it is
        // absent.
        signInFragmentManager.addSignInViewLayout(
            childFragmentManager = getParentFragmentManager(),
            inflater = layoutInflater,
            container = binding.root as ViewGroup,
            isSubscriptionLogin = arguments?.getBoolean("is_subscription_login") ?: false,
            onLoginSuccess = {
                viewModel.startPlayer()
            },
            onRegistrationSuccess = {
                viewModel.stopPlayer()
            }
        )
        viewModel.player = signInFragmentManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the inflated layout has no compose_view. Continue reads the selected
        // method from uiState at click time, not when the actions are built.
        view.findViewById<ComposeView>(R.id.compose_view)!!.apply {
            val uiActions = LoginMethodSelectorUiActions(
                onContinueClicked = {
                    viewModel.onContinueClicked(viewModel.uiState.value.selectedLoginMethod)
                },
                onLoginWithAppleSelected = resultLauncher::launch,
                onLoginWithFreeSelected = viewModel::onCreatePasswordForLoginFacebookTransferClicked,
                onLoginWithGoogleSelected = viewModel::onLoginWithGoogleSelected,
                onLoginWithEmailSelected = viewModel::onLoginWithEmailSelected,
                onClose = { NavHostFragment.findNavController(this@LoginMethodSelectorDialogFragment).navigateUp() }
            )

            setContent {
                // collectAsState recomposes the selector on every state change.
                val uiState = viewModel.uiState.collectAsState()
                ShowLoginSelector(
                    uiState = uiState.value,
                    uiActions = uiActions
                )
            }
        }
    }

    private fun showSelectorDialog(
        onCreatePasswordSelected: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // The bottom link runs the create-password action and then onDismiss. The alert is shown
        // on the activity's fragment manager under this fragment's class name as its tag.
        AlertDialogBuilder().setIcon(DesignSystemR.drawable.ic_create_password)
            .setTitle(StringsR.string.create_password_dialog_title)
            .setMessage(StringsR.string.create_password_dialog_message)
            .createDialog(
                bottomText = StringsR.string.create_password_dialog_button,
                onBottomLinkSelect = {
                    onCreatePasswordSelected()
                    onDismiss()
                },
            ).show(requireActivity().supportFragmentManager, "LoginMethodSelectorDialogFragment")
    }

    private fun observeCreatePasswordDialogState() {
        // A dialog is shown for each emitted state that has the flag set. The flag is cleared
        // through hideCreatePasswordDialog, passed as onDismiss, after the bottom link is chosen.
        viewModel.uiState.collectIn(viewLifecycleOwner) { uiState ->
            if (uiState.showCreatePasswordDialog) {
                showSelectorDialog(
                    onCreatePasswordSelected = viewModel::onCreatePasswordForLoginFacebookTransferClicked,
                    onDismiss = viewModel::hideCreatePasswordDialog
                )
            }
        }
    }

    @Composable
    fun ShowLoginSelector(uiState: LoginMethodSelectorUiState, uiActions: LoginMethodSelectorUiActions) {
        // Expanded and Medium screens share the expanded layout, and Compact uses the compact one.
        // Any other screen type renders nothing.
        when (rememberScreenInfo().type) {
            is ScreenInfo.Type.Expanded,
            ScreenInfo.Type.Medium -> {
                LoginMethodSelectorExpandedContent(
                    uiState = uiState,
                    uiActions = uiActions
                )
            }
            is ScreenInfo.Type.Compact -> {
                LoginMethodSelectorCompactContent(
                    uiState = uiState,
                    uiActions = uiActions
                )
            }
            else -> {}
        }
    }
}
