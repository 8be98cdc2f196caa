/*
 * Presents the TV welcome screen with sign-up, sign-in and skip choices, each routed through the
 * injected Router. Sign-up and sign-in open their screens on top and leave this one in place,
 * while skip and back open the root screen and finish. On each resume, when accessibility is on,
 * it posts a spoken welcome announcement.
 */
package com.brivevex.cbcapplication.tv

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentActivity
import account.AccountOrigin
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import fe.ConfigStore
import databinding.TvActivityWelcomeBinding
import util.ActivityHelper
import navigation.Router
import javax.inject.Inject

class TvWelcomeActivity : FragmentActivity() {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var configStore: ConfigStore

    private lateinit var binding : TvActivityWelcomeBinding

    /**
     * If this returns null, don't use accessibility.
     */
    private val accessibilityManager: AccessibilityManager? by lazy {
        AccessibilityUtils.getAccessibilityManager(this)
    }

    private fun onSignUpClick(view: View) {
        startActivity(router.getSignUpIntent(this, AccountOrigin.SignUpOrigin.MEMBER_SIGN_UP))
    }

    private fun onSkipClick(view: View) {
        openRootAndFinish()
    }

    private fun onSignInClick(view: View) {
        startActivity(router.getSignInIntent(this, false))
    }

    /**
     * Starts the root intent from the Router through ActivityHelper, then finishes so the welcome
     * screen is not left behind it.
     */
    private fun openRootAndFinish() {
        val intent = router.getIntentForRoot(this)
        ActivityHelper.start(this, intent)
        finish()
    }

    override fun onBackPressed() {
        openRootAndFinish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComponentContainer.getInstance().inject(this)

        binding = TvActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.signUpButton.setOnClickListener { onSignUpClick(it) }
        binding.skipButton.setOnClickListener { onSkipClick(it) }
        binding.signInButton.setOnClickListener { onSignInClick(it) }
    }

    override fun onResume() {
        super.onResume()

        // Copied into a local so the null check smart-casts; the lazy delegated property itself
        // cannot be smart-cast.
        val accessibilityManager = accessibilityManager
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            // On Fire TV the benefits list and description are made focusable so they can be
            // reached while accessibility is on.
            if (configStore.isOnFireTv) {
                binding.benefitsList.isFocusable = true
                binding.description.isFocusable = true
            }

            // Sent on every resume, so returning from sign-in or sign-up repeats the announcement.
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(getString(R.string.tv_welcome_accessibility_message))

            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
