/*
 * Drives a login method chooser: it keeps a UI state, a navigation target and a submitting flag,
 * and reports completion through a LiveData that is only ever set to true. Every UI state change
 * copies the current value with one field altered, so later updates keep fields set earlier, such
 * as isCreateAccount from initialize. The two player overrides re-fetch the user. On success they
 * record credential login, publish Back or Close and report completion; on failure they show a
 * non-social error, which also clears the submitting flag. Social sign-in, the Facebook password
 * transfer and web navigation are handed to the injected use case and inherited members.
 */
package tv.tou.android.authentication.dialog.viewmodels

import dagger.Lazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.OAuthEvent
import app.auth2.NavTarget as AuthState
import app.feed.Tier as InitialEventType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import loginselector.LoginMethodSelectorUiState
import loginselector.SocialLoginButtonType
import loginselector.initialLoginMethodSelectorUiState
import ott.android.component.shared.viewmodels.BannerViewModel as AlertViewModel
import ott.android.component.shared.viewmodels.OttBaseViewModel as BaseViewModel
import app.settings.AppSettings as UserPreferences
import ott.authentication.AuthType
import result.ApiResult as Result
import auth.AuthSession as OttAuthenticationService
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import sociallogin.SocialLoginUseCase
import tv.tou.android.domain.appconfiguration.models.featureflag.SocialLoginFeatureFlag

/**
 * Calls get() on ottAuthenticationService during construction, through the init block, so that
 * dependency is resolved as soon as the view model is built.
 */
class LoginMethodSelectorViewModel(
	private val auxiliaryAlertViewModel: AlertViewModel,
	private val preferences: UserPreferences,
	private val ottAuthenticationService: Lazy<OttAuthenticationService>,
	private val socialLoginUseCase: SocialLoginUseCase
) : BaseViewModel() {

	init {
		collectOAuthEvents()
	}

	/**
	 * Null until a successful user fetch sets Back or Close; the value then stays until another
	 * fetch replaces it.
	 */
	private val mutableAuthState = MutableStateFlow<AuthState?>(null)
	val authState: StateFlow<AuthState?> = mutableAuthState.asStateFlow()

	/**
	 * Starts false and is only ever set to true, so an observer that attaches later still receives
	 * the completed state.
	 */
	private val loginCompletedLiveData = MutableLiveData(false)
	val getLoginCompletedLiveData: MutableLiveData<Boolean>
		get() = loginCompletedLiveData

	// UI state for login method selector
	val isSubmitting = MutableStateFlow(false)

	private val _uiState = MutableStateFlow(initialLoginMethodSelectorUiState())
	val uiState: StateFlow<LoginMethodSelectorUiState> = _uiState.asStateFlow()


	/**
	 * stateIn with Eagerly starts collecting in viewModelScope at once, so each Success, Error or
	 * Cancelled event reports completion until the scope is cancelled; other event types are
	 * ignored, and the returned StateFlow is not kept.
	 */
	private fun collectOAuthEvents() {
		ottAuthenticationService.get()
			.oAuthEvents()
			.onEach { event ->
				when (event) {
					is OAuthEvent.Success,
					is OAuthEvent.Error,
					is OAuthEvent.Cancelled -> {
						notifyLoginCompleted()
					}

					else -> Unit
				}
			}
			// Started eagerly so events are handled for the whole lifetime of the view model
			.stateIn(viewModelScope, SharingStarted.Eagerly, InitialEventType.STANDARD)
	}


	/**
	 * The submitting flag is set before the coroutine starts, so the UI sees it during the fetch;
	 * in this method only the failure path clears it again, through showSocialSignInError.
	 */
	override fun startPlayer() {
		super.startPlayer()

		markSubmitting()

		viewModelScope.launch {
			val stream =
				authProvider
					.getSession()
					.fetchUser(forceFetch = true)

			when (stream) {
				is Result.Success -> {
					// Stores the enum's ordinal, so reordering the AuthType constants changes what
					// an already stored value means.
					preferences.loginType.setValue(AuthType.CREDENTIALS.ordinal)

					player?.close()

					mutableAuthState.value = AuthState.Back

					notifyLoginCompleted()
				}

				is Result.Failure -> {
				}
			}

			// Handled after the when, so the failure branch above stays empty; passing false
			// selects the non-social error from the use case.
			if (stream is Result.Failure) {
				showSocialSignInError(isSocialSignInError = false)
			}
		}
	}

	override fun stopPlayer() {
		super.stopPlayer()

		markSubmitting()

		viewModelScope.launch {

			val stream =
				authProvider
					.getSession()
					.fetchUser(forceFetch = true)

			when (stream) {
				is Result.Success -> {
					preferences.loginType.setValue(AuthType.CREDENTIALS.ordinal)

					player?.close()

					// This is the only difference from startPlayer, which sets
					// AuthState.Back.
					mutableAuthState.value = AuthState.Close

					notifyLoginCompleted()
				}

				is Result.Failure -> {
				}
			}

			if (stream is Result.Failure) {
				showSocialSignInError(isSocialSignInError = false)
			}
		}
	}


	/**
	 * postValue may be called from any thread and delivers on the main thread; several posts
	 * before delivery collapse into the last one.
	 */
	fun notifyLoginCompleted() {
		loginCompletedLiveData.postValue(true)
	}


	/**
	 * Clears only isLoading; an error shown through socialSignInError stays until
	 * setSocialLoginErrorVisible(false).
	 */
	fun resetUiStateFlags() {
		_uiState.value = _uiState.value.copy(
			isLoading = false
		)
	}

	fun onCreatePasswordForLoginFacebookTransferClicked() {
		viewModelScope.launch {
			socialLoginUseCase.createPasswordForFacebookTransfer()
		}
	}

	fun openHelp() {
		uriNavigationUseCase.navigateToWebPage("https://help.example/hc/en-ca/categories/360003480413")
	}

	/**
	 * True opens account creation and false the sign-in page; either way player is closed if one
	 * is set.
	 */
	fun handlePrimaryAction(isSignUpOrTryPremium: Boolean) {
		if (isSignUpOrTryPremium) {
			uriNavigationUseCase.navigateToCreateAccount()
		} else {
			uriNavigationUseCase.navigateToLogin()
		}

		player?.close()
	}

	fun showLoading() {
		_uiState.value = _uiState.value.copy(
			isLoading = true
		)
	}

	/**
	 * Also clears isSubmitting, so showing any error ends a pending submission.
	 */
	fun showSocialSignInError(isSocialSignInError: Boolean) {
		val error = socialLoginUseCase.getSignInError(isSocialSignInError)
		_uiState.value = _uiState.value.copy(
			socialSignInError = error
		)
		isSubmitting.value = false
	}

	/**
	 * Always returns true.
	 */
	fun markSubmitting(): Boolean {
		isSubmitting.value = true
		return true
	}

	fun signInWithSocialToken(
		token: String,
		provider: SocialProvider
	) {
		socialLoginUseCase.signIn(
			token = token,
			provider = provider
		)
	}

	fun updateSocialLoginButtons(
		isCreateAccount: Boolean,
		socialLoginFeatureFlag: SocialLoginFeatureFlag
	) {
		// The flags are nullable, so == true treats null as false and != true treats null as not
		// disabled. Example: removed = true and disabled = null give
		// PREVIOUSLY_SIGNED_IN_WITH_FACEBOOK in sign-in mode, but HIDDEN in create-account mode.
		val socialLoginButtonType = when {
			socialLoginFeatureFlag.isLoginFacebookRemoved == true &&
				!isCreateAccount &&
				socialLoginFeatureFlag.isLoginFacebookDisabled != true -> {
				SocialLoginButtonType.PREVIOUSLY_SIGNED_IN_WITH_FACEBOOK
			}

			// Disabled = true wins over every other input; with both flags null, control falls
			// through to FACEBOOK_SIGN_IN.
			socialLoginFeatureFlag.isLoginFacebookDisabled == true ||
				(
					socialLoginFeatureFlag.isLoginFacebookRemoved == true &&
						isCreateAccount
					) -> {
				SocialLoginButtonType.HIDDEN
			}

			else -> {
				SocialLoginButtonType.FACEBOOK_SIGN_IN
			}
		}

		// Also stores isCreateAccount, which onContinueClicked later reads to choose between the
		// sign-up and sign-in routes.
		_uiState.value = _uiState.value.copy(
			isCreateAccount = isCreateAccount,
			socialLoginFeatureFlag = socialLoginFeatureFlag,
			socialLoginButtonType = socialLoginButtonType
		)
	}

	fun initialize(isSignUp: Boolean, socialLoginFeatureFlag: SocialLoginFeatureFlag) {
		updateSocialLoginButtons(isSignUp, socialLoginFeatureFlag)
	}

	/**
	 * Loading is shown before the sign-in call is made; resetUiStateFlags is what clears it again.
	 */
	fun onSocialLoginSuccess(token: String, provider: SocialProvider) {
		showLoading()
		signInWithSocialToken(token, provider)
	}

	fun setSocialLoginErrorVisible(isVisible: Boolean) {
		if (isVisible) {
			showSocialSignInError(isSocialSignInError = true)
		} else {
			_uiState.value = _uiState.value.copy(socialSignInError = null)
		}
	}

	/**
	 * A non-null selectedLoginMethod means Google, and null means e-mail; onContinueClicked
	 * branches on exactly that.
	 */
	fun onLoginWithGoogleSelected() {
		_uiState.value = _uiState.value.copy(selectedLoginMethod = SocialProvider.GOOGLE)
	}

	fun onLoginWithEmailSelected() {
		_uiState.value = _uiState.value.copy(selectedLoginMethod = null)
	}

	/** E-mail opens the program's sign-in or account creation form; Google its social sign-in. */
	fun onContinueClicked(selectedLoginMethod: SocialProvider?) {
		// The e-mail route reuses handlePrimaryAction, which also closes player; the social route
		// leaves player open.
		if (selectedLoginMethod == null) {
			handlePrimaryAction(_uiState.value.isCreateAccount)
		} else {
			uriNavigationUseCase.navigateToSocialLogin(isSignUp = _uiState.value.isCreateAccount)
		}
	}

	fun hideCreatePasswordDialog() {
		_uiState.value = _uiState.value.copy(showCreatePasswordDialog = false)
	}

	companion object
}
