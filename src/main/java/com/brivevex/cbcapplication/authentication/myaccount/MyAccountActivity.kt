/*
 * Shows the signed-in user's account page: email, free or premium type, subscription platform, an
 * optional banner, and buttons for account info, the external profile and account management.
 * Values flow one way from MyAccountViewModel LiveData into the bound views through
 * observeViewModel, which runs once in onCreate. Details are reloaded on every onResume, and the
 * view model is disposed in onDestroy. A hidden tap target counts rapid taps and opens the debug
 * menu after enough of them. Creating the screen also clears the account notification flag.
 */
package com.brivevex.cbcapplication.authentication.myaccount

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import b9.PaymentType
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.authentication.accountinfo.AccountInfoActivity
import java.util.HashMap
import javax.inject.Inject
import account.MyAccountViewModel
import debug.DebugMenuHelper
import di.ComponentProvider
import y9.ActivityMyAccountBinding
import zd.AccountApi

class MyAccountActivity : AppCompatActivity() {
    @Inject
    lateinit var debugMenuHelper: DebugMenuHelper

    @Inject
    lateinit var accountApi: AccountApi

    lateinit var binding: ActivityMyAccountBinding

    private val viewModel: MyAccountViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ComponentProvider.of(this@MyAccountActivity).myAccountViewModel() as T
        }).get(MyAccountViewModel::class.java)
    }

    /**
     * The handler and resetClicksAction form a tap window. Each tap restarts a 500 ms timer that
     * zeroes clickCount, so only taps less than half a second apart accumulate.
     */
    private val handler = Handler()
    private val delayMillis = 500L
    private var clickCount = 0
    private val resetClicksAction = {
        clickCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentContainer.getInstance().inject(this)

        if (!resources.getBoolean(R.bool.is_tablet))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityMyAccountBinding.inflate(layoutInflater)

        setContentView(binding.root)

        observeViewModel()

        binding.toolbar.apply {
            setNavigationOnClickListener {
                finish()
            }
        }
        binding.profileLinkButton.setOnClickListener {
            openProfileLink()
        }

        binding.debugMenuTrigger.
        setOnClickListener {
            handler.removeCallbacksAndMessages(null) // Remove any previous callbacks
            handler.postDelayed(resetClicksAction, delayMillis)

            clickCount++
            if (clickCount > 7) {
                resetClicksAction.invoke() // Reset click count once the debug menu opens
                debugMenuHelper.openDebugMenu(this)
            }
        }
        binding.accountManagementButton.setOnClickListener {
            openAccountManagement()
        }
        // Opening this screen counts as seeing the notification, so the flag is cleared on every
        // create.
        accountApi.setHasAccountNotification(false)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes values that changed while another screen was in
        // front.
        viewModel.loadAccountDetails()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispose()
    }

    private fun observeViewModel() {
        viewModel.email
            .observe(this) { email ->
                binding.emailText.setText(String.format(resources.getString(R.string.my_account_email), email))
            }
        viewModel.isPremium
            .observe(this) { isPremiumUser ->
                updateAccountType(isPremiumUser)
            }
        viewModel.subscriptionPlatform
            .observe(this) { accountPlatform ->
                binding.subscriptionPlatformText.setText(String.format(resources.getString(R.string.my_account_subscription_platform), getString(accountPlatform)))
            }
        // When shown, the banner fades in from fully transparent over 200 ms. Otherwise it is
        // hidden at once.
        viewModel.getShowBanner()
            .observe(this) { shouldShow ->
                with(binding.accountBanner) {
                    if (shouldShow) {
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1.0f).apply { duration = 200 }
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        viewModel.getAccountFields()
            .observe(this) {accountFields ->
                binding.accountInfoButton.setOnClickListener {
                    openAccountInfo(accountFields)
                }
            }
    }

    private fun openProfileLink() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.external_link_cbc_profile))
            )
        )
    }

    private fun openAccountManagement() {
        val paymentType = accountApi.getPaymentType()
        var accountManagementString: Int = R.string.external_link_account_management_web
        // The stored payment type string is compared against enum names. APPLE and GOOGLE get
        // store-specific links, and any other value keeps the web link.
        if (paymentType == PaymentType.APPLE.name) {
            accountManagementString = R.string.external_link_account_management_apple
        } else if (paymentType == PaymentType.GOOGLE.name) {
            accountManagementString = R.string.external_link_account_management_google
        }
        val url = resources.getString(accountManagementString)

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun updateAccountType(isPremiumUser: Boolean) {
        //Show account management & subscription platform if user is on Premium, else hide them
        binding.accountManagementButton.visibility = if (isPremiumUser) View.VISIBLE else View.GONE
        binding.subscriptionPlatformText.visibility = if (isPremiumUser) View.VISIBLE else View.GONE

        // The label defaults to free, and only a true isPremium switches it to premium.
        var userType = resources.getString(R.string.my_account_type_free)
        if (isPremiumUser) {
            userType = resources.getString(R.string.my_account_type_premium)
        }

        binding.accountTypeText.text = String.format(resources.getString(R.string.my_account_account_type), userType)
    }

    fun openAccountInfo(fields: Map<String, String>) {
        val intent = Intent(this, AccountInfoActivity::class.java)
        // The map is copied into a HashMap, which is Serializable and so fits putExtra. The Uid
        // entry is also sent on its own and is null when absent.
        intent.putExtra("ACCOUNT_FIELDS", HashMap(fields))
        intent.putExtra("ACCOUNT_UID", fields["Uid"])
        startActivity(intent)
    }
}
