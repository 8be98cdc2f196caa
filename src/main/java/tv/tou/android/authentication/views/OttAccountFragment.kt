/*
 * Shows the account screen as a tabbed pager whose adapter depends on a logged-in state flow, and
 * routes sign-in and purchase events into the billing view model. Results from other screens
 * arrive as four fragment results, each unpacked from its bundle and forwarded to a matching
 * billing view-model handler. The selected tab survives recreation through the view model's
 * lastValue, the saved-instance bundle and the fragment arguments, in that priority order. Each
 * emission of the logged-in flow may rebuild the pager adapter, then reselects a tab and attaches
 * the tab mediator.
 */
package tv.tou.android.authentication.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import elvivik.OttAccountPagerAdapter
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.auth2.NavTarget as AuthResult
import base.BaseViewModelFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.AccountBillingBinding
import extensions.collectWithLifecycle as collect
import app.logging2.Logger
import androidx.navigation.fragment.findNavController
import app.signin2.SignInSheet
import app.resources.ResourceProvider
import ca.cbc.android.cbctv.R
import app.navigation3.Destination as SubscriptionAccountConfirmationResult
import app.navigation3.Tab as SubscriptionConnectedAccountResult
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel
import tv.tou.android.authentication.viewmodels.OttAccountViewModel
import tv.tou.android.iapbilling.views.BillingErrorDialogs as SubscriptionErrorHandler
import tv.tou.android.interactors.navigation.models.OttAccountTab
import tv.tou.android.settings.views.OttSettingsFragment

/**
 * Fragment that hosts the account tabs in a ViewPager.
 */
class OttAccountFragment : BaseViewModelFragment<OttAccountViewModel>() {

    /**
     * These three lateinit fields must be assigned before onCreateView runs, since the sign-in
     * sheet is used there and an unset field throws.
     */
    lateinit var resourceProvider: ResourceProvider
    lateinit var analyticsTracker: Logger
    lateinit var signInSheet: SignInSheet

    private val ottAccountViewModel: OttAccountViewModel by viewModels()

    private val accountBillingViewModel: AccountBillingViewModel by viewModels()

    private lateinit var tabLayoutMediator: TabLayoutMediator

    private var _binding: AccountBillingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    // Tab to select once the pager is set up
    private var pendingTab: Int? = null

    /**
     * The value the current adapter was built with, compared against each logged-in flow emission
     * to decide whether the pager must be rebuilt.
     */
    private var hasConnectedAccount = false

    override val viewModel: OttAccountViewModel
        get() = ottAccountViewModel

    private val billingViewModel: AccountBillingViewModel
        get() = accountBillingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = AccountBillingBinding.inflate(layoutInflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setAccountViewModel(ottAccountViewModel)

        // The sheet's confirm and decline callbacks start and stop the billing view model's
        // player.
        signInSheet.init(
            panel = parentFragmentManager,
            cancelable = true,
            inflater = layoutInflater,
            group = binding.root as ViewGroup,
            onConfirm = { billingViewModel.startPlayer() },
            onDecline = { billingViewModel.stopPlayer() }
        )

        // The billing view model gets the sheet as its player before the binding is given the view
        // model.
        billingViewModel.player = signInSheet
        binding.setBillingViewModel(billingViewModel)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the tab saved by onSaveInstanceState, so the view-model value wins over the
        // fragment arguments in onViewCreated.
        if (savedInstanceState?.containsKey("selected_tab") == true) {
            viewModel.lastValue = savedInstanceState.getInt("selected_tab")
        }
        // Stale results are cleared only on a fresh start; after recreation, pending results stay
        // stored so the listeners registered below can still receive them.
        if (savedInstanceState == null) {
            // Clear pending results on a fresh start
            clearFragmentResult("AccountAuthenticationRequest")
            clearFragmentResult("AccountConnectedAccountRequest")
            clearFragmentResult("AccountCompleteAccountNameRequest")
            clearFragmentResult("AccountAccountConfirmationRequest")
        }

        setFragmentResultListener("AccountAuthenticationRequest") { _, bundle ->
            val result = bundle.getParcelable<AuthResult>("AuthResult")
            // A missing or null parcelable is ignored, so the handler only sees real results.
            result?.let {
                billingViewModel.onAccountResult(it)
            }
        }
        setFragmentResultListener("AccountConnectedAccountRequest") { _, bundle ->
            val result: SubscriptionConnectedAccountResult? = bundle.getParcelable("SubscriptionConnectedAccountResult")
            result?.let {
                billingViewModel.onSubscriptionConnectedAccountResult(it)
            }

        }
        setFragmentResultListener("AccountCompleteAccountNameRequest") { _, bundle ->
            val result: Boolean = bundle.getBoolean("SubscriptionCompleteAccountNameResult")
            billingViewModel.onAccountNameCompletionResult(result)
        }
        setFragmentResultListener("AccountAccountConfirmationRequest") { _, bundle ->
            val result: SubscriptionAccountConfirmationResult? = bundle.getParcelable("SubscriptionAccountConfirmationResult")
            result?.let {
                billingViewModel.onPurchaseResult(it)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no recorded tab, the first page, 0, is saved.
        outState.putInt("selected_tab", viewModel.lastValue ?: 0)
    }

    override fun onStop() {
        super.onStop()
        // Keeps the visible page so a recreated view, or the saved bundle, returns to it.
        viewModel.lastValue = binding.viewPager.currentItem
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are used only when lastValue is null; if the arguments exist but lack the
        // key, getInt yields 0, and if they are null pendingTab stays null.
        pendingTab = viewModel.lastValue
            ?: arguments?.getInt("selected_tab")

        binding.run {
            // Every position other than the views and favorites tabs is titled as reminders.
            tabLayoutMediator = TabLayoutMediator(
                divider as TabLayout,
                viewPager
            ) { tab, position ->
                tab.text =  when (position) {
                    OttAccountTab.TAB_MY_VIEWS.position -> getString(R.string.account_my_views)
                    OttAccountTab.TAB_MY_FAVORITES.position -> getString(R.string.account_my_favorites)
                    else -> getString(R.string.account_my_reminders)
                }
            }

            actionButton.setOnClickListener {
                val settingsSheet = OttSettingsFragment()
                settingsSheet.show(childFragmentManager, "settings")
            }
        }

        collectFlows()

        // Clearing the arguments stops a later view recreation from reapplying the initial tab;
        // after this, a null lastValue makes getInt yield 0.
        arguments?.clear()
    }

    private fun setupPager() {
        binding.viewPager.apply {
            // The adapter is built from hasConnectedAccount, so it must be replaced whenever that
            // flag changes.
            adapter =
                OttAccountPagerAdapter(
                    childFragmentManager,
                    lifecycle,
                    hasConnectedAccount
                )
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
        }
    }

    private fun collectFlows()  {
        viewModel.loggedInStateFlow.collect(
            viewLifecycleOwner
        ) { showAccountNameSetup ->
            val currentPosition = binding.viewPager.currentItem
            if (binding.viewPager.adapter == null ||
                hasConnectedAccount != showAccountNameSetup
            ) {
                hasConnectedAccount = showAccountNameSetup
                // The mediator is bound to the old adapter and must be detached before a new one
                // is set.
                if (tabLayoutMediator.isAttached) {
                    tabLayoutMediator.detach()
                }
                setupPager()
            }
            // A pending tab is applied once and then cleared, so later emissions keep the current
            // page instead.
            pendingTab?.let {
                binding.viewPager.setCurrentItem(it, false)
                pendingTab = null
            }?: run {
                binding.viewPager.setCurrentItem(currentPosition, false)
            }

            // attach() needs an adapter and throws if called twice, so it runs only here, after
            // setupPager(), and only once per adapter.
            if (!tabLayoutMediator.isAttached) {
                tabLayoutMediator.attach()
            }
        }
        billingViewModel.purchaseFailureFlow.collect(
            viewLifecycleOwner
        ) {
            // Each purchase failure is shown as an error dialog on the hosting activity.
            SubscriptionErrorHandler.showError(it, requireActivity(), requireContext())
        }
        billingViewModel.successFlow.collect(
            viewLifecycleOwner
        ) { isSuccess ->
            if(isSuccess) {
                // Only a true value leaves the screen; false emissions are ignored.
                findNavController().navigateUp()
            }
        }
    }

    companion object
}
