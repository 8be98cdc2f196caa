/*
 * Shows a sign-in wall as a themed dialog whose Compose content draws the view model's UI state
 * and sends user actions back to it. Once the view exists, it marks the wall as seen and starts
 * two collectors tied to the view's STARTED state: one reacts to outcomes from the injected
 * sign-in sheet, the other to one-off effects from the view model. The sheet is set up in
 * onCreateView before the Compose view is returned, and each dismissal requests an Airship
 * registration.
 */
package ott.android.component.renvitec.presentation

import app.push.airship.AirshipManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.device.PlatformDetector
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.NavigationActions
import resources.ids.ThemeResIds
import app.signin2.SignInSheet

@AndroidEntryPoint
class SignInWallDialogFragment : BaseSignInWallDialogFragment() {

    @Inject
    lateinit var urbanAirshipService: AirshipManager

    @Inject
    lateinit var uriNavigationUseCase: NavigationActions

    @Inject
    lateinit var dialogSignInCommand: SignInSheet

    private val viewModel by viewModels<SignInWallViewModel>()

    private fun collectSignInDialogEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // no outcome is handled while the dialog is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dialogSignInCommand.signInSource.collect { event ->
                    if (shouldDismiss(event)) {
                        dismiss()
                    }
                }
            }
        }
    }

    private fun shouldDismiss(event: SignInSheet.SignInOutcome): Boolean {
        // On a legacy device any outcome closes the wall; elsewhere none of the three outcomes
        // does, so the wall stays open after the sheet reports.
        if (PlatformDetector.isLegacyDevice()) return true

        return when (event) {
            is SignInSheet.SignInOutcome.Confirmed -> false
            is SignInSheet.SignInOutcome.Dismissed -> false
            is SignInSheet.SignInOutcome.Declined -> false
        }
    }

    private fun collectUiEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest would cancel an unfinished handler when a newer effect arrives,
                // but handleUiEffect does not suspend, so each effect runs to completion.
                viewModel.uiEffects.collectLatest { effect ->
                    handleUiEffect(effect)
                }
            }
        }
    }

    private fun handleUiEffect(effect: SignInWallUiEffect) {
        // DismissDialog and CloseDialog both dismiss this dialog, while DisableCancel only makes
        // the sheet non-cancellable; any other effect is ignored.
        if (effect == SignInWallUiEffect.SignInRequested) {
            startSignIn()
        } else if (effect == SignInWallUiEffect.DisableCancel) {
            dialogSignInCommand.setCancelable(false)
        } else if (effect == SignInWallUiEffect.DismissDialog) {
            dismiss()
        } else if (effect == SignInWallUiEffect.CloseDialog) {
            dismiss()
        }
    }

    private fun startSignIn() {
        // Standard devices go to the create-account screen, and other devices close the sheet
        // instead.
        if (PlatformDetector.isStandardDevice()) {
            uriNavigationUseCase.navigateToCreateAccount()
        } else {
            dialogSignInCommand.close()
        }
    }

    override fun getTheme(): Int = ThemeResIds.themeAlt

    private fun attachSheet(container: ViewGroup?) {
        val rootView = container
        // The container passed to onCreateView may be null, and it is handed to the sheet as it
        // is.
        dialogSignInCommand.init(
            panel = parentFragmentManager,
            inflater = layoutInflater,
            group = rootView
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        attachSheet(container)

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                SignInWall(
                    uiState = uiState,
                    onAction = viewModel::onUiAction
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        urbanAirshipService.requestRegistration()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls need viewLifecycleOwner, which exists only once the view is created, so they
        // cannot start earlier.
        viewModel.markSignInWallSeen()
        collectSignInDialogEvents()
        collectUiEffects()
    }
}
