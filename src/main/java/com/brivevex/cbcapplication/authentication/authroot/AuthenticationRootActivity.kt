/*
 * Hosts the first authentication screen, where the user enters an email and then continues, picks
 * one of two social logins, or starts Apple sign-in. The activity is the AuthenticationView for an
 * AuthenticationViewModel. Clicks, back presses and activity results are forwarded to the view
 * model, which calls back into the view methods to show loading, errors or navigation. The view is
 * attached in onResume and detached in onDestroy. Navigation reads the launching intent's
 * SIGN_IN_TO_UPGRADE and SIGN_UP_PATH extras and forwards the trimmed email to the next screen.
 */
package com.brivevex.cbcapplication.authentication.authroot

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.authentication.signin.apple.AppleSignInActivity
import fe.ConfigStore
import javax.inject.Inject
import util.ActivityHelper
import p9.ActivityCloser
import p9.AuthenticationView
import p9.AuthenticationViewModel
import navigation.Router
import ud.FieldValidator as PageViewModel
import di.ComponentProvider
import y9.ActivityAuthenticationRootBinding
import account.AccountOrigin.SignUpOrigin
import account.AccountOrigin.UpgradeOrigin
import dialog.MessageDialogFragment
import zd.AccountApi

class AuthenticationRootActivity : AppCompatActivity(), AuthenticationView {

    @Inject
    lateinit var emailValidator: PageViewModel
    @Inject
    lateinit var profileStore: ConfigStore
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var accountApi: AccountApi

    lateinit var binding: ActivityAuthenticationRootBinding
    /**
     * Created on first access. The factory ignores modelClass and returns the view model from
     * ComponentProvider, and ViewModelProvider keeps that instance across configuration changes.
     */
    private val viewModel: AuthenticationViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ComponentProvider.of(this@AuthenticationRootActivity).authenticationViewModel() as T
        }).get(AuthenticationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any @Inject field is read, since the validator below and the
        // router and account API used in the callbacks all come from it.
        ComponentContainer.getInstance().inject(this)

        val isTablet = resources.getBoolean(R.bool.is_tablet)
        // Phones are locked to portrait, while tablets keep the orientation the system allows.
        if (!isTablet)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityAuthenticationRootBinding.inflate(layoutInflater)
        binding.backButton.setOnClickListener { onBackPressed() }

        setContentView(binding.root)
        setupClickListeners()

        // The field is set up to report field_required_email when it is empty and email_invalid
        // when emailValidator rejects the text, with checks also run as focus leaves the field.
        binding.authRootEmailEditText.run {
            addValidator(
                emailValidator::validate,
                getString(R.string.email_invalid)
            )
            setRequired(true, getString(R.string.field_required_email))
            setValidateOnFocusChange(true)
        }

        binding.continueButton.setOnClickListener {
            // Moving focus to the container takes it off the email field, so focus-change
            // validation can run before the view model handles the click.
            binding.authRootContainer.requestFocus()
            ActivityHelper.hideKeyboard(this)
            viewModel.onContinueClicked()
        }

        binding.termsAndPolicyText.run {
            // Html.fromHtml renders the link markup in the string resource, and LinkMovementMethod
            // makes those links tappable.
            text = Html.fromHtml(getString(R.string.terms_and_policy_message_body))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }


    private fun setupClickListeners() {
        binding.socialLoginButton.setOnClickListener {
            viewModel.onSocialLoginClicked()
        }

        binding.secondarySocialLoginButton.setOnClickListener {
            viewModel.onSecondarySocialLoginClicked()
        }

        // Add click listener for Apple Sign-In button
        binding.appleSignInButton.setOnClickListener {
            // Start Apple Sign-In activity
            startActivityForResult(
                AppleSignInActivity.createIntent(this),
                1
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, including the Apple sign-in one started with request code 1, is handed to
        // the view model to interpret.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The view model is told first, and super then handles the back press as usual.
        viewModel.onBackPressed()
        super.onBackPressed()
    }

    override fun onResume() {
        // Attaching before super.onResume wires view callbacks as the screen resumes. Detachment
        // happens only in onDestroy, so the view stays attached while paused or stopped.
        viewModel.attachView(this)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.detachView()
    }

    //region View interface
    override fun onCloseRequested() {
        ActivityCloser.close(this)
    }

    override fun onSignInSuccess() {
        setResult(RESULT_OK)
        // Members go to the upgrade screen with the sign-in origin and this activity finishes.
        // Everyone else goes home through navigateHome.
        if (accountApi.isUserMember()) {
            startActivity(
                router.upgradeIntent(this, UpgradeOrigin.ORIGIN_SIGN_IN, )
            )
            finish()
        } else {
            navigateHome()
        }
    }

    override fun navigateTo(destination: String) {
        // A missing extra counts as false.
        val isSignInToUpgrade = if (intent.getBooleanExtra
                (
                "SIGN_IN_TO_UPGRADE",
                false
            )
        )
            true
        else
            false

        // A missing or wrongly typed SIGN_UP_PATH falls back to MEMBER_SIGN_UP.
        val signUpPath =
            intent.getSerializableExtra("SIGN_UP_PATH") as? SignUpOrigin
                ?: SignUpOrigin.MEMBER_SIGN_UP

        // Only AUTH_TO_CREATE_ACCOUNT yields an origin, and an upgrade flow forces
        // PREMIUM_SIGN_UP. For example, SIGN_IN_TO_UPGRADE=false with no SIGN_UP_PATH gives
        // MEMBER_SIGN_UP.
        val origin = when (destination) {
            "AUTH_TO_CREATE_ACCOUNT" -> {
                if (isSignInToUpgrade) SignUpOrigin.PREMIUM_SIGN_UP else signUpPath
            }
            else -> null
        }

        // Sign-in opens in premium mode when the upgrade flag is set or the path is
        // PREMIUM_SIGN_UP. The email typed here is passed along.
        if (destination == "AUTH_TO_SIGN_IN") {
            router.signInIntent(
                this,
                isSignInToUpgrade || signUpPath == SignUpOrigin.PREMIUM_SIGN_UP,
                true
            ).apply {
                putExtra("EXTRA_USER_EMAIL", getEmail())
                startActivity(this)
            }
        } else {
            // Any destination other than the two known ones leaves origin null and starts nothing.
            origin?.run {
                router.createAccountIntent(
                    this@AuthenticationRootActivity,
                    this,
                    true
                ).apply {
                    putExtra("EXTRA_USER_EMAIL", getEmail())
                    startActivity(this)
                }
            }
        }
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        ActivityHelper.hideKeyboard(this)
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun showEmailError(emailErrorMessage: Int?) {
        // A non-null resource id shows its string, and null clears the field's error.
        emailErrorMessage?.run {
            binding.authRootEmailEditText.setError(getString(emailErrorMessage))
        } ?: run {
            binding.authRootEmailEditText.setError(null)
        }
    }

    override fun onMessageReceived(message: String?) {}

    override fun onErrorCodeReceived(errorCode: Int?) {
    }

    override fun showErrorDialog(message: String?) {
        MessageDialogFragment().apply {
            arguments = Bundle().apply {
                putString("message", "" + message)
            }

            show(supportFragmentManager, MessageDialogFragment::class.java.name)

        }
    }

    override fun navigateHome() {
        // The flags clear the existing task so that home becomes the new root and back cannot
        // return here.
        setResult(RESULT_OK)
        startActivity(
            router.homeIntent(this).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
        )
        finish()
    }

    override fun getPassword(): String = ""

    override fun onEmailChanged(email: String?) {}

    override fun setEmail(email: String?) {
        binding.authRootEmailEditText.editText?.setText(email)
    }

    /**
     * The email is trimmed so that leading or trailing spaces are not passed on to sign-in or
     * account creation.
     */
    override fun getEmail(): String = binding.authRootEmailEditText.text.trim()
    //endregion

    companion object {

    }
}
