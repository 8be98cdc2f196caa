/*
 * Shows the signed-in account on a TV screen: the email, whether the account is free or premium,
 * and for premium accounts the platform the subscription came from. onCreate injects dependencies,
 * inflates the binding and subscribes to three LiveData streams of the view model, and each
 * emitted value rewrites one or two text views. onResume asks the model to reload. On devices
 * other than Fire TV, onResume also sends one accessibility announcement built from whatever the
 * text views hold at that moment. Every key press and release goes to the debug menu helper before
 * default handling.
 */
package com.brivevex.cbcapplication.tv.authentication.myaccount

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import fe.ConfigStore
import account.MyAccountViewModel
import debug.DebugMenuHelper
import di.ComponentProvider
import databinding.TvMyAccountBinding
import javax.inject.Inject

class TvMyAccountActivity : FragmentActivity() {

    @Inject
    lateinit var debugMenuHelper: DebugMenuHelper
    @Inject
    lateinit var configStore: ConfigStore

    private lateinit var binding: TvMyAccountBinding

    private val accessibilityManager by lazy { AccessibilityUtils.getAccessibilityManager(this) }

    /**
     * The factory ignores modelClass and always builds the component's my-account model, so the
     * unchecked cast holds only while that model is a MyAccountViewModel.
     */
    private val viewModel: MyAccountViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ComponentProvider.from(this@TvMyAccountActivity).myAccountViewModel() as T
        }).get(MyAccountViewModel::class.java)
    }

    private fun announceAccessibilityState() {
        // Nothing is announced when no manager is available or when accessibility is turned off.
        val accessibilityManager = accessibilityManager ?: return
        if (!accessibilityManager.isEnabled) {
            return
        }
        // The announcement reads in order: the heading, the email, the account type, and then the
        // platform and subscription info when they are shown.
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.text.add(resources.getString(R.string.my_account_info))
        event.text.add(binding.myAccountTextEmail.text)
        event.text.add(binding.myAccountTextAccountType.text)
        // updateAccountType sets the platform line to GONE for free accounts, so the isVisible
        // check keeps it out of their announcement.
        if (AccessibilityUtils.isVisible(binding.myAccountTextSubscriptionPlatform)) event.text.add(binding.myAccountTextSubscriptionPlatform.text)
        if (AccessibilityUtils.isVisible(binding.myAccountTextSubscriptionInfo)) event.text.add(binding.myAccountTextSubscriptionInfo.text)
        accessibilityManager.sendAccessibilityEvent(event)
    }

    private fun observeViewModel() {
        // The observers are bound to this activity's lifecycle and all write into binding, so they
        // must be registered after the binding is inflated.
        viewModel.email.observe(this) { updateEmail(it) }
        viewModel.isPremium.observe(this) { isPremium -> updateAccountType(isPremium) }
        viewModel.subscriptionPlatform.observe(this) { updateSubscriptionPlatform(it) }
    }

    private fun updateEmail(email: String?) {
        // The email is passed to String.format unchanged, so a null value is formatted as the text
        // "null".
        binding.myAccountTextEmail.text =
            String.format(resources.getString(R.string.my_account_email), email)
    }

    /**
     * platform is a string resource id. The info text is chosen by comparing it with the iOS and
     * Android ids, and any other id gets the CBC text.
     */
    private fun updateSubscriptionPlatform(@StringRes platform: Int) {
        binding.myAccountTextSubscriptionPlatform.text = String.format(
            resources.getString(R.string.my_account_subscription_platform),
            getString(platform)
        )
        binding.myAccountTextSubscriptionInfo.text = getString(
            if (platform == R.string.my_account_platform_ios) {
                R.string.tv_subscription_info_ios
            } else if (platform == R.string.my_account_platform_android) {
                R.string.tv_subscription_info_android
            } else {
                R.string.tv_subscription_info_cbc
            }
        )
    }

    private fun updateAccountType(isPremium: Boolean ) {
        // Only the platform line follows the premium flag here; the info line's visibility is not
        // changed.
        binding.myAccountTextSubscriptionPlatform.visibility = if (isPremium) View.VISIBLE else View.GONE
        val accountType = if (isPremium) {
            resources.getString(R.string.my_account_type_premium)
        } else {
            resources.getString(R.string.my_account_type_free)
        }
        binding.myAccountTextAccountType.text = String.format(
            resources.getString(R.string.my_account_account_type), accountType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because reading a lateinit field such as debugMenuHelper
        // before it is set throws.
        ComponentContainer.getInstance().inject(this)
        debugMenuHelper.setEnabled(true)
        binding = TvMyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This call comes after setContentView, since LiveData can deliver its current value as
        // soon as the activity is started and the observers write into the views.
        observeViewModel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        debugMenuHelper.onKeyDown(keyCode)
        // The debug helper only observes the key; default handling still runs, so normal
        // navigation is unchanged.
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        debugMenuHelper.onKeyUp(keyCode, this)
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The account is reloaded on every resume, so the details refresh when the user comes back
        // to this screen.
        viewModel.loadAccount()
        if (!configStore.isOnFireTv) {
            announceAccessibilityState()
        }
    }
}
