/*
 * Offers a premium upgrade on TV. On Fire TV the upgrade button opens the Amazon upsell screen;
 * elsewhere it starts a purchase through the presenter, which calls back through the
 * PremiumInfoView methods to toggle the loading view and open DialogActivity dialogs, each tagged
 * with a request code. onActivityResult only stores a dialog's codes; onResume acts on them and
 * clears them, so each result is handled once, after the screen is visible again. The origin comes
 * from the intent or from saved state and is kept on the presenter. When the origin is sign-in or
 * sign-up, closing or going back also relaunches the root screen. The presenter is attached only
 * between onStart and onStop, and only off Fire TV.
 */
package com.brivevex.cbcapplication.tv.authentication.premiuminfo

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.tv.alertdialog.DialogActivity
import com.brivevex.cbcapplication.tv.authentication.premiuminfo.upsell.TvAmazonUpsellActivity
import fe.ConfigStore
import javax.inject.Inject
import util.ActivityHelper
import o9.PremiumInfoPresenter
import o9.PremiumInfoView
import o9.PremiumInfoViewModel
import navigation.Router
import di.ComponentProvider
import y9.TvPremiumInfoBinding
import account.AccountOrigin

class TvPremiumInfoActivity : FragmentActivity(), PremiumInfoView {

    @Inject
    lateinit var router: Router
    @Inject
    lateinit var configStore: ConfigStore

    /**
     * This fallback origin is used when neither the intent nor the saved state supplies one.
     */
    private val origin = AccountOrigin.UpgradeOrigin.ORIGIN_UPGRADE
    private lateinit var binding: TvPremiumInfoBinding
    /**
     * The factory ignores modelClass, so the cast and the assignment hold only while
     * premiumInfoViewModel returns a PremiumInfoViewModel that is also a PremiumInfoPresenter.
     */
    private val presenter: PremiumInfoPresenter by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ComponentProvider.from(this@TvPremiumInfoActivity).premiumInfoViewModel() as T
        }).get(PremiumInfoViewModel::class.java)
    }

    /**
     * These hold the last dialog result between onActivityResult and onResume; null means no
     * result is pending.
     */
    private var requestCode: Int? = null
    private var resultCode: Int? = null

    private fun onCloseClicked(view: View) {
        if (isSignInOrigin()) {
            finishToRoot()
        } else {
            finish()
        }
    }

    private fun onUpgradeClicked(view: View) {
        // On Fire TV the presenter is bypassed entirely and the Amazon upsell screen is started
        // instead.
        val isAmazon = configStore.isOnFireTv
        if(isAmazon){
            startActivity(Intent(this,TvAmazonUpsellActivity::class.java))
        }else{
            presenter.startPurchase()
        }
    }

    // Reacts to the result of the dialog that was shown last
    private fun handleRequestResult() {
        // For the retry dialog, positive retries and negative cancels and goes back, while any
        // other result does nothing. For move-subscription, only positive acts. The
        // billing-unavailable, upsell-error and upsell-success cases act whatever the result was.
        when (requestCode) {
            REQUEST_BILLING_ERROR_RETRY -> {
                when (resultCode) {
                    DIALOG_RESULT_POSITIVE -> {
                        presenter.retryPurchase()
                    }
                    DIALOG_RESULT_NEGATIVE -> {
                        presenter.cancelPurchase()
                        // This back press goes through because showBillingRetryDialog already set
                        // the loading view to GONE.
                        onBackPressed()

                    }
                }
            }
            REQUEST_BILLING_UNAVAILABLE -> {
                showPurchaseProgress()
                binding.closeButton.requestFocus()
            }

            REQUEST_UPSELL_ERROR -> {
                presenter.cancelPurchase()
                onBackPressed()

            }
            REQUEST_UPSELL_SUCCESS -> {
                finishToRoot()
            }

            REQUEST_CODE_MOVE_SUBSCRIPTION_DIALOG -> {
                if (resultCode == DIALOG_RESULT_POSITIVE) {
                    presenter.moveSubscription()
                }
            }
        }
        // The codes are cleared so a later resume without a new result does not repeat the action.
        requestCode = null
        resultCode = null
    }

    private fun isSignInOrigin(): Boolean =
        (presenter.origin == AccountOrigin.UpgradeOrigin.ORIGIN_SIGN_IN
                || presenter.origin == AccountOrigin.UpgradeOrigin.ORIGIN_SIGN_UP)

    override fun showProgress(show: Boolean) {
        // While loading, the buttons are INVISIBLE, which keeps their space, and focus moves to
        // the loading view so the D-pad cannot land on a hidden button.
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.loadingView.requestFocus()
        binding.upgradeButton.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.closeButton.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun showBillingRetryDialog() {
        showProgress(false)
        DialogActivity.showFromActivity(
            this, REQUEST_BILLING_ERROR_RETRY,
            getString(R.string.premium_billing_error_title),
            getString(R.string.premium_billing_error_retry_body),
            getString(R.string.premium_billing_error_retry_button),
            getString(R.string.premium_billing_error_final_cancel_button)
        )
    }

    override fun showBillingUnavailableDialog() {
        // The dialog opens only while loading is shown, so a repeated call after progress is
        // hidden shows nothing.
        if (binding.loadingView.visibility == View.VISIBLE) {
            showProgress(false)
            DialogActivity.showFromActivity(
                this, REQUEST_BILLING_UNAVAILABLE,
                getString(R.string.premium_billing_error_title),
                getString(R.string.premium_billing_unavailable_error_body),
                getString(R.string.ok_button)
            )
        }
    }

    override fun showMoveSubscriptionDialog() =
        DialogActivity.showFromActivity(
            this, REQUEST_CODE_MOVE_SUBSCRIPTION_DIALOG,
            getString(R.string.premium_move_subscription_dialog_title),
            getString(R.string.premium_move_subscription_dialog_description),
            getString(R.string.premium_move_subscription_positive_button),
            getString(R.string.no_thanks)
        )

    override fun showUpsellSuccessDialog() {
        DialogActivity.showFromActivity(
            this,
            REQUEST_UPSELL_SUCCESS,
            getString(R.string.tv_upsell_congratulations),
            getString(R.string.tv_upsell_success_info),
            getString(R.string.tv_upsell_start_exploring)
        )
    }

    override fun showUpsellErrorDialog() {
        showProgress(false)
        DialogActivity.showFromActivity(
            this,
            REQUEST_UPSELL_ERROR,
            getString(R.string.tv_upsell_error_short),
            getString(R.string.tv_upsell_help),
            getString(R.string.ok_button)
        )
    }

    override fun showPurchaseProgress() {
        // Despite the name, this hides the loading view, restores both buttons and puts focus on
        // upgrade.
        binding.loadingView.visibility = View.GONE
        binding.upgradeButton.visibility = View.VISIBLE
        binding.upgradeButton.requestFocus()
        binding.closeButton.visibility = View.VISIBLE
    }

    override fun navigateToRoot() {
        val intent = router.getIntentForRoot(this)
        ActivityHelper.launch(this, intent)
        // Unlike finishToRoot, this also starts the router's follow-up intent after the root is
        // launched.
        startActivity(router.getFollowUpIntent(this))
        finish()
    }

    override fun finishToRoot() {
        val intent = router.getIntentForRoot(this)
        ActivityHelper.launch(this, intent)
        finish()
    }

    override fun onLoadingChanged(loading: Boolean) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is only recorded here; onResume runs after this callback on return from
        // DialogActivity and handles it.
        this.requestCode = requestCode
        this.resultCode = resultCode
    }


    override fun onBackPressed() {
        // Back is ignored while loading is shown. For a sign-in origin the root is launched, and
        // super still finishes this screen.
        if (binding.loadingView.visibility == View.GONE) {
            if (isSignInOrigin()) {
                finishToRoot()
            }
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentContainer.getInstance().inject(this)
        binding = TvPremiumInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A fresh start reads the origin from the intent, and a recreation reads it from saved
        // state; a value of the wrong type becomes null through as?.
        val savedOrigin: AccountOrigin.UpgradeOrigin? = if (savedInstanceState == null) {
            intent.getSerializableExtra(PREMIUM_INFO_ORIGIN) as? AccountOrigin.UpgradeOrigin
        } else {
            savedInstanceState.getSerializable(PREMIUM_INFO_ORIGIN) as? AccountOrigin.UpgradeOrigin
        }
        presenter.origin = savedOrigin ?: origin

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.upgradeButton.setOnClickListener { onUpgradeClicked(it) }
        // This tints the indeterminate spinner with the primary color.
        binding.progressBar.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
    }

    override fun onResume() {
        super.onResume()
        handleRequestResult()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(PREMIUM_INFO_ORIGIN, presenter.origin)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // On Fire TV the presenter is never attached, so its view callbacks do not reach this
        // screen.
        if (!configStore.isOnFireTv){
            presenter.attachView(this)
        }

    }

    override fun onStop() {
        super.onStop()
        if (!configStore.isOnFireTv){
            presenter.detachView()
        }

    }

    override fun onFlowDone() {
        finishToRoot()
    }


    companion object {
        private const val PREMIUM_INFO_ORIGIN = "PREMIUM_INFO_ORIGIN"

        /**
         * Each dialog gets a distinct request code so handleRequestResult can tell which dialog
         * returned; the result constants are compared with resultCode.
         */
        private const val REQUEST_BILLING_UNAVAILABLE = 1
        private const val REQUEST_UPSELL_SUCCESS = 2
        private const val REQUEST_BILLING_ERROR_RETRY = 3
        private const val REQUEST_UPSELL_ERROR = 4
        private const val REQUEST_CODE_MOVE_SUBSCRIPTION_DIALOG = 5

        private const val DIALOG_RESULT_POSITIVE = 1
        private const val DIALOG_RESULT_NEGATIVE = 2

    }

}
