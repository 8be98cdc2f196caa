/*
 * Shows a subscription marketing screen backed by two view models: one for the marketing content
 * and close events, and one for the billing and purchase flow. createView inflates the binding and
 * gives the billing view model the sign-in dialog command. onCreate forwards results from the
 * account, connection, name and confirmation screens into the billing view model. onViewCreated
 * sets up that dialog, switches the window to edge-to-edge drawing, pads the root for system
 * insets and starts collecting the view models' events. Close, continue and success events pop the
 * back stack, and purchase failures open an error dialog.
 */
package tv.tou.android.iapbilling.views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.auth2.NavTarget
import app.databinding.SubscriptionMarketingBindingBase
import extensions.collectWithLifecycle as collectIn
import app.ui.applyInitialInsets
import app.ui.applyInsetPadding
import app.ui.readInitialPadding
import app.logging2.Logger
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import app.resources.ResourceProvider
import styling.ViewStyler
import app.navigation3.Destination
import app.navigation3.Tab
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingBillingViewModel
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingViewModel

internal class SubscriptionMarketingFragment : HiltMarketingFragment<SubscriptionMarketingViewModel>() {
    /**
     * Non-null only between createView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: SubscriptionMarketingBindingBase? = null

    lateinit var logger: Logger

    lateinit var resourceProvider: ResourceProvider

    private val marketingViewModel: SubscriptionMarketingViewModel by viewModels()

    override fun getViewModel(): SubscriptionMarketingViewModel = marketingViewModel
    private val billingViewModel: SubscriptionMarketingBillingViewModel by viewModels()
    private val binding: SubscriptionMarketingBindingBase
        get() = _binding!!

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = SubscriptionMarketingBindingBase.inflate(layoutInflater, container, false)
        binding.setViewModel(marketingViewModel)
        // The binding observes view model data only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        // The same command object is initialised later in onViewCreated, so the view model holds
        // it before its callbacks exist.
        billingViewModel.player = dialogSignInCommand
        binding.setBillingViewModel(billingViewModel)
        binding.actionButton?.let(ViewStyler::applyStyle)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so results are still received when returning to this fragment. A
        // missing or null parcelable is ignored.
        setFragmentResultListener(
            "SubscriptionMarketingAuthenticationRequest",
        ) { _, bundle ->
            bundle.getParcelable<NavTarget>("AuthResult")?.let { navTarget -> billingViewModel.onAccountResult(navTarget) }
        }
        setFragmentResultListener(
            "SubscriptionMarketingConnectedAccountRequest",
        ) { _, bundle ->
            bundle.getParcelable<Tab>("SubscriptionConnectedAccountResult")?.let(billingViewModel::onSubscriptionConnectedAccountResult)
        }
        // A missing boolean reads as false.
        setFragmentResultListener(
            "SubscriptionMarketingCompleteAccountNameRequest",
        ) { _, bundle -> billingViewModel.onAccountNameCompletionResult(bundle.getBoolean("SubscriptionCompleteAccountNameResult")) }
        setFragmentResultListener(
            "SubscriptionMarketingAccountConfirmationRequest",
        ) { _, bundle ->
            bundle.getParcelable<Destination>("SubscriptionAccountConfirmationResult")?.let(billingViewModel::onPurchaseResult)
        }
    }

    override fun onDestroyView() {
        // Reverses the edge-to-edge change made in onViewCreated so the activity window fits
        // system windows again.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        super.onDestroyView()
        // Unbinds before clearing the reference; any later binding access throws.
        binding.unbind()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirming the dialog starts the billing view model's player and declining stops it.
        dialogSignInCommand.init(
            panel = parentFragmentManager,
            cancelable = true,
            inflater = layoutInflater,
            group = binding.root as ViewGroup,
            onConfirm = { billingViewModel.startPlayer() },
            onDecline = { billingViewModel.stopPlayer() },
        )
        // Lets content draw behind a transparent status bar; the padding below keeps the root
        // clear of the bars.
        requireActivity().window.run {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
        }
        val rootWindowInsets = view.rootWindowInsets
        // rootWindowInsets is null while the view is not yet attached to a window.
        if (rootWindowInsets == null) {
            // Insets are not attached yet, so apply them once they are dispatched
            view.applyInitialInsets { _, windowInsets, initialPadding, _ ->
                view.applyInsetPadding(initialPadding, windowInsets)
            }
        } else {
            // Insets are already available, so padding is applied at once from the view's current
            // padding.
            view.applyInsetPadding(
                view.readInitialPadding(),
                WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets),
            )
        }
        collectCloseEvents()
        collectErrorEvents()
    }

    private fun collectCloseEvents() {
        // Collection is tied to the view lifecycle, so events that arrive after onDestroyView are
        // not handled.
        marketingViewModel.getCloseEvents().collectIn(viewLifecycleOwner) {
            FragmentNavigation.findNavController(this).popBackStack()
        }
        billingViewModel.continueEvents.collectIn(viewLifecycleOwner) {
            FragmentNavigation.findNavController(this).popBackStack()
        }
        billingViewModel.successFlow.collectIn(viewLifecycleOwner) {
            // Only a true value closes the screen; false leaves it open.
            if (it) {
                FragmentNavigation.findNavController(this).popBackStack()
            }
        }
    }

    private fun collectErrorEvents() {
        // Each failure value is passed to BillingErrorDialogs.showError with the activity and
        // context.
        billingViewModel.purchaseFailureFlow.collectIn(
            owner = viewLifecycleOwner,
            action = { BillingErrorDialogs.showError(it, requireActivity(), requireContext()) },
        )
    }
}
