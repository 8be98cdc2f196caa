/*
 * Runs the TV account screen, with a vertical tab list on one side and a content area filled by a
 * child fragment for the selected tab. onCreate restores saved state, builds the tab adapter and
 * forwards subscription flow results to billingViewModel. onViewCreated reads arguments,
 * configures the grid and starts collecting the login flow. Each login emission goes through
 * showInitialFragment into updateTabs, which rebuilds the tab titles and picks the selection or
 * focus by comparing the new state with previousIsUserLoggedIn. Tab clicks come back through the
 * adapter callback to onAccountTabSelected, which swaps the child fragment.
 */
package tv.tou.android.authentication.views

import account.TvBaseFragment
import adapters.AccountTabAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import app.navigation3.Destination
import app.navigation3.Tab
import authentication.R
import databinding.AccountFragmentBinding
import features.EasterEggFeature
import extensions.collectWithLifecycle
import javax.inject.Inject
import analytics.bus.PageViewedEvent
import app.tracking.PageTracking as PageTracker
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel
import tv.tou.android.authentication.viewmodels.OttAccountViewModel
import tv.tou.android.iapbilling.views.BillingErrorDialogs
import ui.ParentTabHost
import ui.isChildOf
import app.drawable.dpToPx

/**
 * Account Fragment for TV devices.
 *
 * This class manages the different tabs for different login states in the Account screen for TV devices.
 */
class AccountFragmentTv : TvBaseFragment() {

    @Inject
    lateinit var pageTracking: PageTracker

    @Inject
    lateinit var isEasterEggEnabled: EasterEggFeature

    private var _binding: AccountFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: AccountFragmentBinding
        get() = _binding!!
    /**
     * Saved and restored so that, after recreation, the child fragment restored by the child
     * manager is not replaced by a fresh initial one.
     */
    private var initialFragmentInserted = false
    private lateinit var accountTabAdapter: AccountTabAdapter
    /**
     * Null means no login state has been seen yet; updateTabs compares against it to tell a login
     * or logout from a first emission.
     */
    private var previousIsUserLoggedIn: Boolean? = null
    /**
     * String resource id of a tab requested through arguments; 0 means none was requested.
     */
    private var tabResId: Int = 0

    override val viewModel: OttAccountViewModel by viewModels()

    // The my-account tab's subscribe flow (MyAccountFragment takes it from this page)
    private val billingViewModel: AccountBillingViewModel by viewModels()

    /**
     * Last focused view id, kept by focusChangeListener and written to the saved state; View.NO_ID
     * when nothing had focus.
     */
    private var focusedViewId = View.NO_ID

    /**
     * Added in updateTabs and removed in onPause, so focus is only tracked while the tabs are
     * shown.
     */
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        focusedViewId = newFocus?.id ?: View.NO_ID
    }

    /**
     * If focus is inside the content area, focus moves back to the tab list and the result of
     * requestFocus is returned; otherwise the first tab is selected and false is returned.
     */
    override fun requestTabFocus(): Boolean {
        val currentFocus = binding.root.findFocus()
        return if (currentFocus?.isChildOf(R.id.account_tab_content) == true) {
            binding.tabs.requestFocus()
        } else {
            binding.tabs.setSelectedPosition(0)
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = AccountFragmentBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys match those written in onSaveInstanceState; a null bundle on first creation gives
        // the defaults.
        focusedViewId = savedInstanceState?.getInt("focused_view_id") ?: View.NO_ID
        initialFragmentInserted = savedInstanceState?.getBoolean("initial_fragment_inserted") ?: false
        // A Bundle cannot store a nullable Boolean, so it is kept as 1, 0 or -1; -1 or a missing
        // bundle map back to null.
        previousIsUserLoggedIn = savedInstanceState?.getInt("previous_is_user_logged_in")
            .let { stored ->
                when (stored) {
                    1 -> true
                    0 -> false
                    else -> null
                }
            }

        val restoredTab = savedInstanceState?.getString("last_selected_tab")

        // Built here rather than with the view, so the adapter and its selected tab survive view
        // destruction; restoredTab is the tab title saved earlier.
        accountTabAdapter = AccountTabAdapter(selectedTab = restoredTab, ::onAccountTabSelected)

        // The flow's steps are destinations of the navigation host, beside the main page: their results come on its manager.
        val results = requireParentFragment().parentFragmentManager
        // Request keys must match those used by the flow's steps; a result without its parcelable
        // is ignored.
        results.setFragmentResultListener("AccountConnectedAccountRequest", this) { _, bundle ->
            bundle.getParcelable<Tab>("SubscriptionConnectedAccountResult")?.let(billingViewModel::onSubscriptionConnectedAccountResult)
        }
        results.setFragmentResultListener("AccountCompleteAccountNameRequest", this) { _, bundle ->
            billingViewModel.onAccountNameCompletionResult(bundle.getBoolean("SubscriptionCompleteAccountNameResult"))
        }
        results.setFragmentResultListener("AccountAccountConfirmationRequest", this) { _, bundle ->
            bundle.getParcelable<Destination>("SubscriptionAccountConfirmationResult")?.let(billingViewModel::onPurchaseResult)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unbinding before clearing the reference stops data binding from updating views that are
        // being torn down.
        binding.unbind()
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // Removed while paused; updateTabs adds it again on the next login emission.
        binding.root.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)

        (parentFragment as? ParentTabHost)?.setNavigationVisibilityListener(null)
    }

    override fun onResume() {
        super.onResume()

        applyTopPadding()

        // The page view is tracked only if the user is logged in at the moment of resuming.
        if (viewModel.loggedInStateFlow.value) {
            pageTracking.trackPage(PageViewedEvent.Account.Other)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("focused_view_id", focusedViewId)
        outState.putBoolean("initial_fragment_inserted", initialFragmentInserted)
        outState.putInt(
            "previous_is_user_logged_in",
            when (previousIsUserLoggedIn) {
                true -> 1
                false -> 0
                else -> -1
            },
        )
        // The adapter's selected tab title, handed back to the adapter in onCreate.
        outState.putString("last_selected_tab", accountTabAdapter.selectedTab())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // readArguments must run before observeViewModel, because updateTabs reads tabResId on the
        // first emission.
        readArguments()
        configureGrid()
        observeViewModel()
    }

    /**
     * Loads the corresponding fragment for the selected tab within the current tab layout.
     *
     * @param selectedTabIndex The title of the selected tab.
     */
    private fun onAccountTabSelected(selectedTabIndex: String) {
        // Tabs are matched by their localized title text; several titles and any unknown one all
        // fall back to EmptyTabFragment.
        val fragment = when (selectedTabIndex) {
            getString(R.string.account_tab_profile) -> SignInFragmentTv()
            getString(R.string.account_tab_subscription) -> tv.tou.android.subscription.views.SubscriptionMarketingFragmentTv()
            getString(R.string.account_tab_favourites) -> tv.tou.android.shared.views.EmptyTabFragment()
            getString(R.string.account_tab_watchlist) -> tv.tou.android.shared.views.EmptyTabFragment()
            getString(R.string.my_account_tab_account) -> ui.text.MyAccountFragment()
            getString(R.string.account_tab_help) -> tv.tou.android.shared.views.EmptyTabFragment()
            getString(R.string.account_tab_about) -> tv.tou.android.shared.views.EmptyTabFragment()
            getString(R.string.account_tab_privacy) -> tv.tou.android.shared.views.EmptyTabFragment()
            getString(R.string.account_tab_easteregg_diagnostics) -> ott.android.feature.easteregg.EasterEggDialogFragment()
            else -> tv.tou.android.shared.views.EmptyTabFragment()
        }

        // replace discards whatever child fragment was in the content container before.
        childFragmentManager.beginTransaction()
            .replace(R.id.account_tab_content, fragment)
            .commit()
    }

    /**
     * Shows the initial fragment based on whether the user is logged in.
     *
     * @param isUserLoggedIn Whether the user is logged in.
     */
    private fun showInitialFragment(isUserLoggedIn: Boolean) {
        // Runs once per fragment instance, including across recreation: logged-in users get an
        // empty tab, others the sign-in fragment.
        if (!initialFragmentInserted) {
            val fragment = if (isUserLoggedIn) tv.tou.android.shared.views.EmptyTabFragment() else SignInFragmentTv()

            childFragmentManager.beginTransaction()
                .replace(R.id.account_tab_content, fragment)
                .commit()

            initialFragmentInserted = true
        }

        updateTabs(isUserLoggedIn)
        // Set after updateTabs, so updateTabs still sees the state from the previous emission.
        previousIsUserLoggedIn = isUserLoggedIn
    }

    /**
     * Updates the tab list and focuses the correct tab based on current state.
     *
     * @param isUserLoggedIn Whether the user is logged in.
     */
    private fun updateTabs(isUserLoggedIn: Boolean) {
        val tabArrayResId = if (isUserLoggedIn) {
            R.array.account_tabs_logged_in
        } else {
            R.array.account_tabs_logged_out
        }
        // Mutable so the diagnostics tab can be appended when the feature is on.
        val tabs = resources.getStringArray(tabArrayResId).toMutableList()
        if (isEasterEggEnabled.isEnabled()) {
            tabs.add(resources.getString(R.string.account_tab_easteregg_diagnostics))
        }
        accountTabAdapter.setTabs(tabs)

        // The adapter is attached only once; later emissions just replace its tabs.
        if (binding.tabs.adapter == null) {
            binding.tabs.adapter = accountTabAdapter
        }

        // Only real transitions count: a first emission of true with previousIsUserLoggedIn null
        // falls through to the tabResId or focus-restore branches.
        if (isUserLoggedIn && previousIsUserLoggedIn == false) {
            // Login: select the account tab
            binding.root.post { binding.tabs.setSelectedPosition(accountTabAdapter.positionOf(getString(R.string.my_account_tab_account))) }
        } else if (!isUserLoggedIn && previousIsUserLoggedIn == true) {
            // Logout: select the first tab
            binding.root.post { binding.tabs.setSelectedPosition(0) }
        } else if (tabResId != 0) {
            // Example: if tabResId names a title that is absent from the current list,
            // indexOfFirst gives -1 and the first tab is selected instead.
            val targetIndex = tabs.indexOfFirst { it == getString(tabResId) }
            val safeIndex = if (targetIndex != -1) targetIndex else 0
            // Posted so selection and focus run after the grid has laid out the new tabs.
            binding.root.post {
                binding.tabs.setSelectedPosition(safeIndex)
                binding.tabs.requestFocus()
            }
        } else {
            // Restores focus to the view saved before recreation; with View.NO_ID no view is found
            // and focus is left alone.
            val lastFocusedView = binding.root.findViewById<View>(focusedViewId)
            lastFocusedView?.requestFocus()
        }

        val viewTreeObserver = binding.root.viewTreeObserver
        // Removing first keeps only one registration, since updateTabs runs on every login
        // emission.
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    /**
     * Reads the fragment arguments.
     */
    private fun readArguments() {
        // Missing arguments or a missing key both give 0, meaning no requested tab.
        tabResId = arguments?.getInt("tabResId") ?: 0
    }

    /**
     * Configures the vertical grid for the account tabs.
     */
    private fun configureGrid() {
        binding.tabs.apply {
            // The spacing is stored in dp as an integer resource and converted to pixels here.
            verticalSpacing =
                requireContext().dpToPx(
                    resources.getInteger(R.integer.detail__login__tabs__vertical_spacing_dp)
                ).toInt()
            // No item animator, so rebuilding the tabs on a login change shows no animations.
            itemAnimator = null
        }
    }

    /**
     * Registers a callback with the parent that applies or clears the top padding.
     */
    private fun applyTopPadding() {
        val parentFragment = parentFragment as? ParentTabHost
        // The parent reports whether navigation is in its initial state: true applies the dimen_35
        // top padding, false clears it to 0.
        parentFragment?.setNavigationVisibilityListener { initial ->
            val top = if (initial) requireContext().resources.getDimensionPixelSize(R.dimen.dimen_35) else 0
            binding.root.updatePadding(top = top)
        }
    }

    private fun observeViewModel() {
        // Every emission updates the binding and rebuilds the tabs, not only the first one.
        viewModel.loggedInStateFlow.collectWithLifecycle(viewLifecycleOwner) { isUserLoggedIn ->
            binding.isLoggedIn = isUserLoggedIn
            showInitialFragment(isUserLoggedIn)
        }
        // Each emitted purchase failure is shown as an error dialog over the hosting activity.
        billingViewModel.purchaseFailureFlow.collectWithLifecycle(viewLifecycleOwner) {
            BillingErrorDialogs.showError(it, requireActivity(), requireContext())
        }
    }

    companion object
}
