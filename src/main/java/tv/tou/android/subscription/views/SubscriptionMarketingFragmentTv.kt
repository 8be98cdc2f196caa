/*
 * Shows a TV subscription marketing screen. The view model's subscription info fills the price and
 * free-trial text. Its dialog-visibility flow switches between a busy indicator and the logo, and
 * its purchase failures open billing error dialogs. The binding exists only from onInflateView to
 * onDestroyView, so every flow is collected against viewLifecycleOwner and stops with the view.
 * Premium users are navigated back once the view is created.
 */
package tv.tou.android.subscription.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseFragment
import common.Resource
import databinding.FragmentSubscriptionMarketingTvBinding
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import extensions.collectWithLifecycle
import navigation.findController
import resources.R
import theme.ThemeUtils
import tv.tou.android.iapbilling.views.BillingErrorDialogs
import tv.tou.android.subscription.viewmodels.SubscriptionViewModelTv

class SubscriptionMarketingFragmentTv : BaseFragment() {
    lateinit var viewModelFactory: ViewModelFactory

    private var binding: FragmentSubscriptionMarketingTvBinding? = null
    /**
     * Throws if read before onInflateView or after onDestroyView. focusFirstItem reads the
     * nullable binding instead because it runs later, in a posted callback.
     */
    private val requireBinding get() = binding!!

    private fun collectEvents() {
        viewModel.dialogVisibleFlow.collectWithLifecycle(viewLifecycleOwner) { visible ->
            setLoading(visible)
        }
        viewModel.purchaseFailureFlow.collectWithLifecycle(viewLifecycleOwner) { BillingErrorDialogs.showError(it, requireActivity(), requireContext()) }
        viewModel.getSubscriptionInfoFlow().collectWithLifecycle(viewLifecycleOwner) { response ->
            if (response is Resource.Success) {
                requireBinding.priceText.text = getString(R.string.price_and_vat, response.data.getPriceWithCurrencyCode())
                requireBinding.trailFromText.text =
                    getString(R.string.free_trial, response.data.freeTrialPeriod.toString(), response.data.trialDays)
                requireBinding.trailFromText.contentDescription =
                    getString(R.string.free_trial_cta_ad, response.data.freeTrialPeriod.toString(), response.data.trialDays)
            } else if (response is Resource.Error) {
                requireBinding.priceText.text = ""
                requireBinding.trailFromText.text = ""
                requireBinding.trailFromText.contentDescription = null
            }
        }
    }

    private fun setLoading(visible: Boolean) {
        when (visible) {
            true -> {
                showLoading(true) // shows or hides the busy indicator
                requireBinding.logo.visibility = View.GONE
            }

            false -> {
                showLoading(false) // shows or hides the busy indicator
                requireBinding.logo.visibility = View.VISIBLE
                // Posting defers focus until after the pending layout pass, once the logo is
                // visible again, so the subscribe button gets focus when loading ends.
                requireBinding.root.post {
                    focusFirstItem()
                }
            }
        }
    }

    private fun focusFirstItem() {
        binding?.subscribeBtn?.requestFocus()
    }

    override val viewModel: SubscriptionViewModelTv by viewModels()

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSubscriptionMarketingTvBinding.inflate(layoutInflater, container, false)
        requireBinding.setViewModel(viewModel)
        requireBinding.setTheme(ThemeUtils.getTheme(requireContext()))
        // Ties the layout's view-model bindings to the view's lifecycle rather than the
        // fragment's.
        requireBinding.setLifecycleOwner(viewLifecycleOwner)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is nulled, because requireBinding throws once binding is null.
        requireBinding.unbind()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.isPremiumUser()) {
            // The lines after this still run for a premium user.
            findController(this).navigateBack()
        }
        requireBinding.subscribeBtn.requestFocus()
        collectEvents()
    }
}
