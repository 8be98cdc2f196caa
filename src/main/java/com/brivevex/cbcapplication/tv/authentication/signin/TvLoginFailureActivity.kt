/*
 * Shows a sign-in failure screen whose title depends on the login type passed in the intent. It
 * also logs any error message extra with that title. Try again opens the router's sign-in intent,
 * carrying the upgrade flag through, and closes this screen. Cancel only closes it.
 */
package com.brivevex.cbcapplication.tv.authentication.signin

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import javax.inject.Inject
import logging.Logger
import navigation.Router

class TvLoginFailureActivity : FragmentActivity() {

    @Inject
    lateinit var router: Router

    /**
     * Called when tapping the retry button.
     */
    private fun onTryAgainClick(view: View) {
        // A missing extra means false; hasExtra being true guarantees extras is non-null for the
        // force unwrap.
        val signInToUpgrade = if (intent.hasExtra(EXTRA_SIGN_IN_TO_UPGRADE)) {
            intent.extras!!.getBoolean(EXTRA_SIGN_IN_TO_UPGRADE)
        } else false
        startActivity(router.getSignInIntent(this, signInToUpgrade))
        // Finishing removes this failure screen, so going back from sign-in does not land on it
        // again.
        finish()
    }

    /**
     * Does not try again and closes this screen.
     */
    private fun onCancelClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentContainer.getInstance().inject(this)

        setContentView(R.layout.tv_login_failure)
        val errorTitle = findViewById<TextView>(R.id.error_title)
        // The safe cast turns a missing or different extra into null, which picks the generic
        // login_failed title.
        val loginType =
            intent.getSerializableExtra(EXTRA_LOGIN_TYPE) as? TvSignInActivity.LoginType
        when (loginType) {
            TvSignInActivity.LoginType.LOGIN_TYPE_GOOGLE -> errorTitle?.setText(R.string.google_login_failed)
            TvSignInActivity.LoginType.LOGIN_TYPE_FACEBOOK -> errorTitle?.setText(R.string.facebook_login_failed)
            else -> errorTitle?.setText(R.string.login_failed)
        }
        val errorMessage =
            findViewById<TextView>(R.id.login_error_message)
        errorMessage?.setText(R.string.tv_login_error)

        val errorMessageExtra = intent.getStringExtra(EXTRA_ERROR_MESSAGE)
        // Logged only when the extra is present, as the title's current text, a colon and the
        // message.
        errorMessageExtra?.let { Logger.log("${errorTitle?.text}: $errorMessageExtra") }

        val tryAgainButton = findViewById<Button>(R.id.buttonTryAgain)
        // The null-safe calls mean a layout without these ids leaves the buttons unwired instead
        // of crashing.
        tryAgainButton?.setOnClickListener { onTryAgainClick(it) }

        val cancelButton = findViewById<Button>(R.id.buttonCancel)
        cancelButton?.setOnClickListener { onCancelClick(it) }
    }

    companion object {
        private const val EXTRA_LOGIN_TYPE = "EXTRA_LOGIN_TYPE"
        private const val EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE"
        private const val EXTRA_SIGN_IN_TO_UPGRADE = "SIGN_IN_TO_UPGRADE"
    }
}
