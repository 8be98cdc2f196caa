/*
 * Shows a dialog for a subscription's connected account by binding a data-bound layout to a
 * fragment-scoped view model and an injected banner view model. In onCreate, results from two
 * other screens are passed into the view model: account name completion and account confirmation.
 * Each navigation event from the view model becomes a fragment result under the request key from
 * the navigation arguments, and then the dialog pops itself. The binding exists only from
 * onCreateView until onDestroyView. The continue button opens a confirmation dialog whose positive
 * button tells the view model to go ahead.
 */
package tv.tou.android.iapbilling.views

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.SubscriptionConnectedAccountBinding
import app.databinding3.StringResources
import app.databinding3.ViewIds
import app.dialog2.BaseDialog
import theme.DialogThemes
import app.dialog2.DialogTheme
import app.dialog2.MaterialDialog
import app.navigation3.Destination
import app.ui.popToHome
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectWithLifecycle as collectIn
import javax.inject.Inject
import ott.android.component.shared.viewmodels.BannerViewModel
import resources.ids.IconIds
import help.HelpCentreLinks
import theme.ButtonLabels
import theme.ColorIds
import theme.ColorIds2
import tv.tou.android.iapbilling.viewmodels.SubscriptionConnectedAccountViewModel
import ui.toast.OttDisplay

/**
 * Dialog fragment for a subscription's connected account.
 */
@AndroidEntryPoint
class SubscriptionConnectedAccountDialogFragment : HiltConnectedAccountDialogFragment() {

    private val viewModel: SubscriptionConnectedAccountViewModel by viewModels()

    /**
     * Shows each value emitted by the view model's nameCompletionRequests as an error.
     */
    @Inject
    lateinit var displayMessageService: OttDisplay

    @Inject
    lateinit var auxiliaryAlertViewModel: BannerViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding does not outlive the view.
     */
    private var binding: SubscriptionConnectedAccountBinding? = null
    /**
     * Force-unwraps binding, so it throws a NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val getBinding get() = binding!!
    /**
     * Supplies the requestKey under which collectResults reports navigation events back to the
     * caller.
     */
    private val args: SubscriptionConnectedAccountDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, DialogThemes.Default)
        // If the bundle has no completion flag, getBoolean returns false, so a missing value is
        // passed on as a failed completion.
        setFragmentResultListener(
            "SubscriptionConnectedAccountCompleteNameRequest"
        ) { _, bundle ->
            viewModel.onAccountNameCompletionResult(
                bundle.getBoolean(
                    "SubscriptionCompleteAccountNameResult"
                )
            )
        }
        // A confirmation result without a Destination is dropped, and the view model is not
        // called.
        setFragmentResultListener(
            "SubscriptionConnectedAccountConfirmationRequest"
        ) { _, bundle ->
            @Suppress("DEPRECATION")
            val result = bundle.getParcelable<Destination>(
                "SubscriptionAccountConfirmationResult"
            ) ?: return@setFragmentResultListener
            viewModel.onAccountConfirmationResult(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SubscriptionConnectedAccountBinding.inflate(layoutInflater, container, false)
        with(getBinding) {
            connectedAccountViewModel = viewModel
            // The banner is configured as soon as the view is created. Its help-centre link and
            // its dismiss action both run the same two steps.
            accountViewModel = auxiliaryAlertViewModel.apply {
                showBanner(
                    barColor = ColorIds2.dangerText,
                    title = getString(StringResources.connectedAccountErrorHeading),
                    paragraph = HelpCentreLinks.buildText(
                        context = requireContext(),
                        prefixText = getString(StringResources.connectedAccountErrorMessage),
                        linkText = getString(StringResources.connectedAccountHelpCenterLink),
                        separator = null
                    ) {
                        // Leaves for the home destination before telling the view model that the
                        // dialog was dismissed.
                        findNavController().popToHome()
                        viewModel.onDismissClicked()
                    },
                    paragraphMovementMethod = LinkMovementMethod.getInstance(),
                    cta = getString(StringResources.dismiss),
                    icon = IconIds.alert,
                    titleColor = ColorIds.primaryButtonBackground,
                ) {
                    findNavController().popToHome()
                    viewModel.onDismissClicked()
                }
            }
            // Gives the layout's bindings the view lifecycle, so they stop updating once the view
            // is destroyed.
            lifecycleOwner = viewLifecycleOwner
            onCancelClick = View.OnClickListener(::onBackClicked)
            onRetryClick = View.OnClickListener(::onNavigateClicked)
            onContinueClick = View.OnClickListener(::onShowDialogClicked)
        }

        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are tied to viewLifecycleOwner, so they start again each time the view
        // is recreated.
        collectResults()
        collectErrorMessages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(getBinding) {
            // Unbinds before the reference is cleared, so the layout lets go of its view models
            // and listeners.
            unbind()
        }
        binding = null
    }

    private fun collectResults() {
        args.requestKey.let { key ->
            viewModel.navigationEvents.collectIn(viewLifecycleOwner) {
                // Each emitted event is sent under the caller's key and followed by a back-stack
                // pop, so every emission also closes a screen.
                setFragmentResult(key, bundleOf("SubscriptionConnectedAccountResult" to it))
                findNavController().popBackStack()
            }
        }
    }

    private fun collectErrorMessages() {
        viewModel.nameCompletionRequests.collectIn(viewLifecycleOwner) {
            displayMessageService.displayError(it, duration = -1)
        }
    }

    /**
     * Callback when the back button is clicked.
     */
    private fun onBackClicked(view: View) = findNavController().navigateUp()

    /**
     * Callback when the retry button is clicked: pops back past the navigation bar
     * destination when it is the current one, otherwise navigates up.
     */
    private fun onNavigateClicked(view: View) {
        val navController = findNavController()
        // Null when there is no current back stack entry; that case falls through to navigateUp.
        val navTabId = navController.currentBackStackEntry?.destination?.id

        // The pop is inclusive, so the navBar destination itself is removed along with everything
        // above it.
        if (navTabId == ViewIds.navBar) navController.popBackStack(ViewIds.navBar, true)
        else navController.navigateUp()
    }

    /**
     * Callback when the continue button is clicked.
     *
     * Shows the account change confirmation dialog.
     */
    private fun onShowDialogClicked(view: View) = showConfirmationDialog()

    private fun showConfirmationDialog() {
        // Shown on childFragmentManager, so the confirmation dialog belongs to this fragment
        // rather than to the activity.
        MaterialDialog()
            .setIconResource(DialogTheme.accountChange)
            .setTitleResource(StringResources.connectedAccountChanged)
            .setMessageResource(StringResources.websiteRequestMessage)
            .setPositiveButton(ButtonLabels.accountChangeCTA, listener = View.OnClickListener(::onDialogConfirmed))
            .show(childFragmentManager, DialogFragmentTag)
    }

    /**
     * Callback when the account change dialog is confirmed.
     */
    private fun onDialogConfirmed(view: View) {
        // Confirming only notifies the view model; this callback does not navigate.
        viewModel.onAccountChangeContinueClicked()
    }

    internal companion object {
        /**
         * Tag under which the confirmation dialog is added to childFragmentManager.
         */
        private const val DialogFragmentTag = "Dialog"
    }
}
