/*
 * Shows the account page: it inflates a data-bound layout, gives it three view models, and feeds
 * account, plan, email-confirmation, free-trial and newsletter flows into it while the view
 * exists. The account view model is shared with the activity and the billing one with the parent
 * fragment, so state set by either also shows here. Every collector and the refresh listener use
 * binding!!, so they rely on onCreateView having run and onDestroyView not yet having cleared it.
 * onViewCreated attaches all collectors before the first fetchMyAccount call, and onPause resets
 * the newsletter state and the refresh spinner.
 */
package ui.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.AccountPageBinding
import app.databinding3.StringResources
import app.dialog2.AppDialogs
import base.BaseViewModelFragment
import ca.cbc.android.cbctv.R
import extensions.collectWithLifecycle as collectIn
import models.SubscriptionPlanState as PlanViewModel
import app.products.ProductItem as ProductEvent
import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel
import state.UiState
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel
import tv.tou.android.interactors.environment.models.MailingListConfiguration
import tv.tou.android.interactors.environment.models.MailingListType
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel
import analytics.bus.PageViewedEvent
import ui.toast.OttDisplay

class MyAccountFragment : BaseViewModelFragment<OttMyAccountViewModel>() {

    override val viewModel: OttMyAccountViewModel by activityViewModels()

    /**
     * Used only by the resend and newsletter message handlers; if it is still unassigned when one
     * of them fires, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var displayMessageService: OttDisplay

    // Scoped to the parent fragment so the billing state is shared with it
    private val accountBillingViewModel: AccountBillingViewModel by viewModels(
        ownerProducer = { requireParentFragment() })

    private val newsletterViewModel: NewsletterViewModel by viewModels()

    /**
     * Nullable so the view hierarchy can be released in onDestroyView; any binding!! after that
     * point throws a NullPointerException.
     */
    private var binding: AccountPageBinding? = null

    /**
     * The four generic listener slots map to help, privacy, subscription terms and update
     * navigation on the shared account view model.
     */
    private fun bindClickListeners() {
        binding!!.setFirstClickListener { this.viewModel.navigateToHelp() }
        binding!!.setSecondClickListener { this.viewModel.navigateToPrivacy() }
        binding!!.setThirdClickListener { this.viewModel.navigateToSubscriptionTerms() }
        binding!!.setFourthClickListener { this.viewModel.navigateToUpdate() }
    }

    private fun collectEvents() {
        this.viewModel.accountFlow.collectIn(viewLifecycleOwner) { productItem: ProductEvent? ->
            binding!!.setProductItem(
                productItem
            )
        }
        this.viewModel.isEmailConfirmed.collectIn(this.viewLifecycleOwner) {
            this.binding!!.setAccountEvent(
                it
            )
        }
        this.viewModel.planFlow.collectIn(
            this.viewLifecycleOwner
        ) { planViewModel: PlanViewModel? ->
            binding!!.setPlanViewModel(
                planViewModel
            )
        }
        // A true emission starts the subscribe flow on the parent-scoped billing view model, as if
        // the subscribe button had been pressed; false is ignored.
        this.viewModel.freeTrialFlow.collectIn(
            this.viewLifecycleOwner
        ) { b: Boolean -> if (b) this.accountBillingViewModel.onSubscribeButtonClicked() }
    }

    private fun collectLiveEvents() {
        this.viewModel.emailAlertClosed.collectIn(
            this.viewLifecycleOwner
        ) { b: Boolean ->
            if (!b) return@collectIn
            showDialog()
        }
        this.viewModel.resendResult.collectIn(
            this.viewLifecycleOwner
        ) { success: Boolean ->
            if (success) {
                showMessageResource(StringResources.SUCCESS_MESSAGE)
            } else {
                displayMessageService.displayErrorRes(StringResources.ERROR_MESSAGE, 0, duration = -1)
            }
        }
        this.newsletterViewModel.updatingState.collectIn(
            this.viewLifecycleOwner
        ) { subscribed: Boolean? ->
            if (subscribed == null) return@collectIn
            showMessageResource(if (subscribed) StringResources.SUBSCRIBED_MESSAGE else StringResources.UNSUBSCRIBED_MESSAGE)
        }
        this.viewModel.getMailingListFlow().collectIn(
            this.viewLifecycleOwner
        ) { uiState: UiState<List<MailingListConfiguration>> ->
            if (uiState is UiState.Success<List<MailingListConfiguration>>) {
                // Only the first entry of each type is used and a missing type leaves that list
                // untouched, e.g. [PARTNER, MAILING_LIST, MAILING_LIST] updates the partner list
                // once and the main list from its first entry.
                val mailingList = uiState.data.firstOrNull { it.type == MailingListType.MAILING_LIST }
                if (mailingList != null) this.newsletterViewModel.updateMailingListState(
                    mailingList
                )

                val partnerList = uiState.data.firstOrNull { it.type == MailingListType.MAILING_LIST_PARTNER }
                if (partnerList != null) this.newsletterViewModel.updatePartnerMailingList(partnerList)
            }
        }
    }

    private fun showMessageResource(@StringRes message: Int) {
        displayMessageService.displayMessage(
            getString(message),
            duration = -1
        )
    }

    private fun showDialog() {
        AppDialogs.showInfo(
            iconResId = R.drawable.ic_info_filled,
            titleResId = StringResources.DIALOG_TITLE,
            messageResId = StringResources.DIALOG_MESSAGE,
            bottomButtonTextId = StringResources.DIALOG_POSITIVE,
            fm = this.childFragmentManager
        )
    }

    /**
     * Pull-to-refresh repeats the same load that onViewCreated starts; the spinner is switched off
     * again in onPause.
     */
    private fun setupRefresh() {
        binding!!.swipeRefresh.setOnRefreshListener { this.viewModel.fetchMyAccount() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AccountPageBinding.inflate(layoutInflater, container, false)
        binding!!.setMyAccountViewModel(this.viewModel)
        binding!!.setBillingViewModel(accountBillingViewModel)
        binding!!.setNewsletterViewModel(newsletterViewModel)
        binding!!.setLifecycleOwner(viewLifecycleOwner)

        bindClickListeners()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding before dropping the reference detaches the layout's observers from the view
        // models.
        binding!!.unbind()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        newsletterViewModel.updatingState.value = null
        binding!!.swipeRefresh.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page records another page view.
        viewModel.pageTracking.trackPage(PageViewedEvent.Account.Other)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        collectLiveEvents()
        collectEvents()

        setupRefresh()

        // Called last so the collectors above are already attached when the account load starts.
        this.viewModel.fetchMyAccount()
    }
}
