/*
 * Keeps the app's signed-in session in memory on top of an account service that is fetched from a
 * provider on each access. It logs users in, loads the profile account and the user profile,
 * merges them into an AppSession held in a state flow, and logs out. fetchUser is the hub: login,
 * onLoginSuccess, initService and the email-confirmation checks all go through it. Its saveUser
 * step publishes the session, notifies the authentication state service on the UI dispatcher and
 * emits a Tier when the tier changes. The cached session in userState is shared by every method.
 * It is cleared on logout, when a token callback reports null, and when currentUser sees a
 * logged-out state outside a save.
 */
package ott.authentication

import accounts.AnalyticsEventsService
import app.account.auth.AuthenticationService
import login.analytics.AccountAnalyticsTracker
import login.analytics.AccountSessionAnalyticsTracker
import auth.AuthSession
import auth.OAuthEvent
import auth.AuthenticationStateService
import auth.UserAccountServiceProvider
import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountException
import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountInfo
import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountResponse
import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountUser
import com.syvetro.fx.api.login.analytics.models.AnalyticsEditProfile
import com.syvetro.fx.api.login.analytics.models.AnalyticsEditProfileType
import com.syvetro.fx.api.login.analytics.models.AnalyticsLogout
import com.syvetro.fx.api.login.analytics.models.AnalyticsRefreshToken
import com.syvetro.fx.api.login.models.AuthenticationErrorField
import com.syvetro.fx.api.login.models.AuthenticationState
import com.syvetro.fx.api.login.models.LoginType
import com.syvetro.fx.api.login.models.UserAuthorizationGrant
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.network.extensions.models.NetworkingException
import crashlytics.CrashlyticsRcIdService
import dispatch.AvailableDispatchers
import errors.ProfileUpdateError
import errors.ServiceError
import app.util.offsetFromNowSeconds
import app.util.displayErrorCode
import preferences.GemAnalyticsPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import errors.LoginError
import errors.UpdateUserError
import errors.UserInfoError
import app.databinding3.StringResources
import ui.toast.OttDisplay
import result.Result
import result.ApiResult as UiResult
import app.device.PlatformDetector
import app.settings.AppSettings
import profile.ProfileAccount
import repositories.EmailRepository
import repositories.ProfileAccountRepository
import retry.retry
import retry.retryWithOutcome
import session.AppSession
import session.LogoutReason
import app.feed.Tier
import userdata.UserRepository
import tv.tou.android.domain.subscription.models.UserProfile
import kotlin.coroutines.resume

/**
 * Keeps the session only in memory. saveUser also writes email, rcId and gender into
 * gemAnalyticsPreferences, and the login paths store a LoginType ordinal in appPreferences.
 */
class OttAuthenticationServiceImpl(
    private val userAccountServiceProvider: UserAccountServiceProvider,
    private val userRepository: UserRepository,
    private val analyticsNotifier: AccountSessionAnalyticsTracker,
    private val analyticsEventsService: AnalyticsEventsService,
    private val authenticationStateService: AuthenticationStateService,
    private val crashlyticsRcIdService: CrashlyticsRcIdService,
    private val availableDispatchers: AvailableDispatchers,
    private val profileAccountRepository: ProfileAccountRepository,
    private val emailRepository: EmailRepository,
    private val appPreferences: AppSettings,
    private val gemAnalyticsPreferences: GemAnalyticsPreferences,
    private val displayMessageService: OttDisplay
) : AuthSession {

    companion object {
        private val LOG_TAG = DefaultLogServiceTag.create(
            "Authentication",
            OttAuthenticationServiceImpl::class.java.simpleName
        )
    }

    /**
     * Resolved through the provider on every read. initService copies it into a local so that all
     * of its steps use one instance.
     */
    private val userAccountService: AuthenticationService
        get() = userAccountServiceProvider.get()

    /**
     * Last token and expiry seen by updateAccessToken. They are kept so the next refresh event can
     * report the old values next to the new ones.
     */
    private var accessToken: String? = null
    private var accessTokenExpiry: Long? = null

    // Set while a freshly fetched user is being stored, so currentUser() does not reset it
    private var _isSaving = false

    /**
     * Has no replay and no buffer. emit suspends until current collectors take the Tier, and a
     * collector that starts later misses earlier tiers.
     */
    private val _tiers = MutableSharedFlow<Tier>()
    private val tiers = _tiers.asSharedFlow()
    /**
     * Cached session, where null means no user is loaded. saveUser, updateUserInfo and
     * resetUserState write it, and all reads go through observeUserState.
     */
    private val userState = MutableStateFlow<AppSession?>(null)
    private val userStateFlow = userState.asStateFlow()

    /** No replay: a listener hears the sign-ins that end after it starts. */
    private val oAuthEventFlow = MutableSharedFlow<OAuthEvent>(extraBufferCapacity = 1)

    /**
     * Builds a failed-response record whose response code and exception code are the same value.
     * It is tagged with the rcId of the account service's current user, or null when there is
     * none.
     */
    private fun analyticsInfoForError(
        errorCodeValue: Int,
        errorMessage: String?
    ) = AnalyticsAccountInfo(
        AnalyticsAccountResponse(
            false,
            errorCodeValue
        ),
        AnalyticsAccountException(
            errorMessage,
            errorCodeValue
        ),
        AnalyticsAccountUser(
            userAccountService.getUser()?.rcId
        )
    )

    /**
     * The response code comes only from a NetworkingException and is null for other throwables.
     * The exception code comes from displayErrorCode, so the two codes can differ.
     */
    private fun analyticsInfoForThrowable(
        error: Throwable
    ): AnalyticsAccountInfo {
        val errorCodeValue = (error as? NetworkingException)?.errorCode
        return AnalyticsAccountInfo(
            AnalyticsAccountResponse(
                false,
                errorCodeValue
            ),
            AnalyticsAccountException(
                error.message,
                error.displayErrorCode()
            ),
            AnalyticsAccountUser(
                userAccountService.getUser()?.rcId
            )
        )
    }

    /**
     * Success record with a fixed code 200 and no exception. The rcId is read at call time, so
     * logout, which tracks before signing out, still reports the departing user.
     */
    private fun analyticsInfoForSuccess() = AnalyticsAccountInfo(
        AnalyticsAccountResponse(
            true,
            200
        ),
        null,
        AnalyticsAccountUser(
            userAccountService.getUser()?.rcId
        )
    )

    private fun resetUserState() {
        userState.value = null
    }

    /**
     * Builds the refresh event from the old token and expiry before overwriting them, so the event
     * shows both sides. A null grant clears both fields. When an expiry is null, the safe call
     * yields null and toString turns it into the text "null".
     */
    private fun updateAccessToken(
        authTokens: UserAuthorizationGrant?
    ) {
        val analyticsRefreshToken = AnalyticsRefreshToken(
            accessToken,
            accessTokenExpiry?.offsetFromNowSeconds().toString(),
            authTokens?.accessToken,
            authTokens?.expiresIn?.offsetFromNowSeconds().toString()
        )
        accessToken = authTokens?.accessToken
        accessTokenExpiry = authTokens?.expiresIn
        analyticsNotifier.trackTokenRefresh(analyticsInfoForSuccess(), analyticsRefreshToken)
    }

    /**
     * forceFetch true asks the repository for the remote profile, and false asks for the cached
     * one. Either failure is rebuilt as a ServiceError with the same code and message.
     */
    private suspend fun fetchUserProfile(
        forceFetch: Boolean
    ): UiResult<UserProfile, ServiceError> = if (forceFetch) {
        when (val result = userRepository.fetchRemoteProfile()) {
            is UiResult.Success -> UiResult.Success(result.value)
            is UiResult.Failure -> UiResult.Failure(
                ServiceError(
                    code = result.error.code,
                    message = result.error.message
                )
            )
        }
    } else {
        when (val result = userRepository.fetchCachedProfile()) {
            is UiResult.Success -> UiResult.Success(result.value)
            is UiResult.Failure -> UiResult.Failure(
                ServiceError(
                    code = result.error.code,
                    message = result.error.message
                )
            )
        }
    }

    /**
     * Timeouts are recognised only by these two exact messages. Any other wording, including a
     * change of case, counts as a non-timeout error.
     */
    private fun isTimeoutError(
        error: String?
    ) = error == "timeout" || error == "Read timed out"

    /**
     * A null user or a user without an email never needs confirmation. Only hasEmail true with
     * isEmailConfirmed false returns true.
     */
    private fun needsEmailConfirmation(
        user: AppSession?
    ) = user != null && user.hasEmail && !user.isEmailConfirmed

    /**
     * Compares only the tiers from AppSession.tierOf. Two different users on the same tier count
     * as the same state, so no Tier is emitted between them.
     */
    private fun isSameUserState(
        newUser: AppSession?,
        cachedUser: AppSession?
    ) = AppSession.tierOf(newUser) == AppSession.tierOf(cachedUser)

    private suspend fun emitTier(tier: Tier) {
        _tiers.emit(tier)
    }

    /**
     * Drops the success payload to Unit and passes the failure through unchanged. Each call
     * records one login analytics event, either success or the error's code and message. Because
     * login wraps this in a retry helper, every attempt is tracked.
     */
    private suspend fun loginUserInfo(
        username: String,
        password: String,
        fetchRemoteUserInfo: Boolean
    ): UiResult<Unit, LoginError> = userAccountService.login(
        username,
        password,
        fetchRemoteUserInfo
    ).let { metadata ->
        when (metadata) {
            is UiResult.Success -> UiResult.Success(Unit)
            is UiResult.Failure -> UiResult.Failure(metadata.error)
        }
    }.also { result ->
        when (result) {
            is UiResult.Success -> analyticsNotifier.trackLogin(analyticsInfoForSuccess())
            is UiResult.Failure -> analyticsNotifier.trackLogin(
                analyticsInfoForError(
                    errorCodeValue = result.error.code,
                    errorMessage = result.error.message
                )
            )
        }
    }

    /**
     * The previous session is read for the tier comparison before userState is replaced. The state
     * service is notified on the UI dispatcher after the new value is visible. _isSaving is
     * cleared before the possibly suspending tier emit. Example: if nothing was cached and the new
     * session's tier equals tierOf(null), no Tier is emitted.
     */
    private suspend fun saveUser(
        profileAccount: ProfileAccount,
        userProfile: UserProfile
    ): AppSession = try {
        _isSaving = true
        val user = UserBuilder(profileAccount, userProfile).build()
        val isSame = isSameUserState(user, observeUserState().value)
        userState.update { user }
        withContext(availableDispatchers.ui) {
            authenticationStateService.notifyChanged()
        }
        _isSaving = false
        if (!isSame) {
            emitTier(AppSession.tierOf(observeUserState().value))
        }
        // The crash reporter and the analytics preferences get the rcId, email and gender only
        // after every earlier step has succeeded.
        crashlyticsRcIdService.setRcId(user.rcId)
        gemAnalyticsPreferences.userEmail.set(profileAccount.email)
        gemAnalyticsPreferences.userRcId.set(profileAccount.rcId)
        gemAnalyticsPreferences.userGender.set(profileAccount.gender)
        user
    } finally {
        _isSaving = false
    }

    override fun observeUserState() = userStateFlow

    /**
     * Registers the analytics listener and an access-token callback under the same key.
     * removeListener with that key undoes both: it removes the listener and clears the token held
     * for the key.
     */
    override fun addListener(
        key: String,
        accountAnalyticsListener: AccountAnalyticsTracker
    ) {
        analyticsEventsService.addListener(key, accountAnalyticsListener)
        registerAccessTokenCallback(key) { authTokens ->
            updateAccessToken(authTokens = authTokens)
        }
    }

    /**
     * When the cached session needs no confirmation, including when nothing is cached, this
     * answers false without a fetch. Otherwise it refetches the user, which can replace the cached
     * session, and checks again.
     */
    override suspend fun isUserEmailNeedToBeConfirmed(): UiResult<Boolean, ServiceError> {
        if (!needsEmailConfirmation(observeUserState().value)) {
            return UiResult.Success(false)
        }
        return when (val userResult = fetchUser()) {
            is UiResult.Success -> UiResult.Success(needsEmailConfirmation(userResult.value))
            is UiResult.Failure -> UiResult.Failure(userResult.error)
        }
    }

    override fun observeAuthSessionTiers() = tiers

    override fun removeListener(key: String) {
        analyticsEventsService.removeListener(key)
        updateAccessTokenFor(key)
    }

    /**
     * Judged only by the authentication state service, not by whether a session is cached.
     */
    override fun isLoggedIn() = authenticationStateService.currentState == AuthenticationState.LOGGED_IN

    override fun registerAccessTokenCallback(
        uniqueId: String,
        accessTokenChanged: (UserAuthorizationGrant?) -> Unit
    ) {
        // A null grant drops the cached session before the caller's callback runs, so that
        // callback already sees userState as null.
        userAccountService.authenticateWithToken(uniqueId) { authTokens ->
            when {
                authTokens == null -> resetUserState()
            }
            accessTokenChanged(authTokens)
        }
    }

    /**
     * Works in two stages: the profile account, then the user profile, each passed to a retry
     * helper with a count of 3 and a predicate that matches timeout messages. A profile-account
     * failure picks one logout reason by priority. Code 404 always logs out as account deleted.
     * Otherwise a 5xx at launch logs out at launch. Otherwise shouldLogoutOnError logs out as
     * reconnection. Example: 503 with both flags false keeps the user signed in and only returns
     * the failure.
     */
    override suspend fun fetchUser(
        shouldLogoutOnError: Boolean,
        forceFetch: Boolean,
        isAppLaunching: Boolean
    ): UiResult<AppSession, ServiceError> {
        val profileAccountTry = retry(
            3,
            errorPredicate = { error: Throwable -> isTimeoutError(error.message) }
        ) {
            profileAccountRepository.getProfileAccount()
        }
        val profileAccount = when (profileAccountTry) {
            is Result.Success -> profileAccountTry.value
            is Result.ErrorReport -> {
                val error = profileAccountTry.error
                // Only a NetworkingException carries a code. A null code becomes -1, which matches
                // none of the logout rules below.
                val serviceError = if (error is NetworkingException) {
                    ServiceError(
                        code = error.errorCode ?: -1,
                        message = error.message ?: ""
                    )
                } else {
                    ServiceError(message = error.message ?: "")
                }
                if (serviceError.code == 404) {
                    logout(LogoutReason.LOGGED_OUT_ACCOUNT_DELETED)
                } else if (isAppLaunching && serviceError.code in 500 until 600) {
                    logout(LogoutReason.LOGGED_OUT_AT_LAUNCH)
                } else if (shouldLogoutOnError) {
                    logout(LogoutReason.LOGGED_OUT_RECONNECTION_PROCESS)
                }
                return UiResult.Failure(serviceError)
            }
        }

        // Here the predicate receives a ServiceError, so a timeout is judged from the converted
        // message.
        val userProfileResult = retryWithOutcome(
            3,
            errorPredicate = { error: ServiceError -> isTimeoutError(error.message) }
        ) {
            fetchUserProfile(forceFetch)
        }
        // A successful profile is merged with the profile account and published through saveUser.
        // A failure at this point has not touched the cached session.
        val userResult: UiResult<AppSession, ServiceError> = when (userProfileResult) {
            is UiResult.Success -> UiResult.Success(saveUser(profileAccount, userProfileResult.value))
            is UiResult.Failure -> UiResult.Failure(userProfileResult.error)
        }
        return when (userResult) {
            is UiResult.Success -> UiResult.Success(userResult.value)
            is UiResult.Failure -> {
                val error = userResult.error
                // At this stage reconnection takes priority over launch, and no status code is
                // checked. Any profile failure at launch therefore logs out.
                if (shouldLogoutOnError) {
                    logout(LogoutReason.LOGGED_OUT_RECONNECTION_PROCESS)
                } else if (isAppLaunching) {
                    logout(LogoutReason.LOGGED_OUT_AT_LAUNCH)
                }
                UiResult.Failure(
                    ServiceError(
                        code = error.code,
                        message = error.message
                    )
                )
            }
        }
    }

    /**
     * Tracks the logout first, while the account service still has a user for the rcId. It then
     * signs out, drops the cached session, clears the crash-report id and emits Tier.STANDARD. Any
     * throwable becomes an ErrorReport, and the steps after the failing one do not run.
     */
    override suspend fun logout(
        logoutType: LogoutReason
    ): Result<Boolean> = try {
        analyticsNotifier.trackLogout(
            analyticsInfoForSuccess(),
            AnalyticsLogout(logoutType.toAuthenticationState())
        )
        userAccountService.logout(logoutType.toAuthenticationState())
        resetUserState()
        crashlyticsRcIdService.clearRcId()
        emitTier(tier = Tier.STANDARD)
        Result.Success(true)
    } catch (error: Throwable) {
        Result.ErrorReport(error)
    }

    /**
     * Never fetches, so it returns null for a logged-in user until fetchUser has stored a session.
     */
    override fun currentUser(): AppSession? {
        // A logged-out state clears the cached user unless a save is in progress
        if (!isLoggedIn() && !_isSaving) {
            resetUserState()
        }
        return observeUserState().value
    }

    /**
     * Initializes the state service, then suspends until one account-service callback fires. If
     * the user is then logged in, it fetches the user with isAppLaunching set, so a 5xx or a
     * profile failure logs out. The first branch runs only when no login type is stored yet, an
     * access token exists and the device is a legacy one. In that branch it records TOKEN_EXCHANGE
     * by ordinal once the service is ready. Every other case reloads the user with false.
     */
    override suspend fun initService() {
        authenticationStateService.initialize()
        // Kept in a local because the property getter asks the provider again on each read.
        val accountService = userAccountService
        if (appPreferences.loginType.getValue() == null &&
            accountService.getAccessToken() != null &&
            PlatformDetector.isLegacyDevice()
        ) {
            suspendCancellableCoroutine<Unit> { continuation ->
                runBlocking(availableDispatchers.io) {
                    accountService.whenReady {
                        appPreferences.loginType.setValue(LoginType.TOKEN_EXCHANGE.ordinal)
                        continuation.resume(Unit)
                    }
                }
            }
        } else {
            suspendCancellableCoroutine<Unit> { continuation ->
                runBlocking(availableDispatchers.io) {
                    accountService.reloadUser(false) {
                        continuation.resume(Unit)
                    }
                }
            }
        }
        if (!accountService.isLoggedIn()) {
            return
        }
        fetchUser(isAppLaunching = true)
    }

    /**
     * Records a login success before the user is fetched, then fetches with logout on error.
     * Success emits OAuthEvent.Success. Failure shows the login error message with duration -1 and
     * emits OAuthEvent.Error, and by then fetchUser has already logged out.
     */
    override suspend fun onLoginSuccess() {
        analyticsNotifier.trackLogin(analyticsInfoForSuccess())
        when (val userResult = fetchUser(shouldLogoutOnError = true)) {
            is UiResult.Success -> UiResult.Success(userResult.value).also { oAuthEventFlow.tryEmit(OAuthEvent.Success) }
            is UiResult.Failure -> UiResult.Failure(
                displayMessageService.displayErrorRes(StringResources.LOGIN_ERROR_MESSAGE, 0, duration = -1)
            ).also { oAuthEventFlow.tryEmit(OAuthEvent.Error) }
        }
    }

    /**
     * Only signals the error to oAuthEvents collectors, with no analytics and no state change.
     */
    override suspend fun onLoginFailure() {
        oAuthEventFlow.tryEmit(OAuthEvent.Error)
    }

    override fun oAuthEvents() = oAuthEventFlow.asSharedFlow()

    /**
     * Sets the login type to ROPC inside the retried block, so it is set before each attempt. The
     * retry helper gets a count of 2 and a predicate that matches unauthorized or validation
     * errors. A final login failure returns that LoginError. After a successful login the user is
     * fetched with forceFetch, so the profile comes from the remote source. A fetch failure, which
     * also logs out, is returned as an HttpError with the ServiceError's code and message.
     */
    override suspend fun login(
        username: String,
        password: String,
        fetchRemoteUserInfo: Boolean
    ): UiResult<AppSession, LoginError> {
        val loginOutcome = retryWithOutcome(
            2,
            errorPredicate = { error: LoginError -> error in listOf(
                LoginError.UnauthorizedError,
                LoginError.ValidationError()
            ) }
        ) {
            appPreferences.loginType.setValue(LoginType.ROPC.ordinal)
            loginUserInfo(username, password, fetchRemoteUserInfo)
        }
        when (loginOutcome) {
            is UiResult.Success -> Unit
            is UiResult.Failure -> return UiResult.Failure(loginOutcome.error)
        }
        return when (val userResult = fetchUser(shouldLogoutOnError = true, forceFetch = true)) {
            is UiResult.Success -> UiResult.Success(userResult.value)
            is UiResult.Failure -> UiResult.Failure(
                LoginError.HttpError(
                    userResult.error.code,
                    userResult.error.message
                )
            )
        }
    }

    // Answers from the cached user when already confirmed, otherwise fetches the user
    override suspend fun isUserEmailConfirmed(): UiResult<Boolean, ServiceError> {
        // A cached session with isEmailConfirmed false, or no cached session at all, leads to
        // fetchUser with its default arguments.
        val value = observeUserState().value
        if (value != null && value.isEmailConfirmed) {
            return UiResult.Success(true)
        }
        return when (val user = fetchUser()) {
            is UiResult.Success -> UiResult.Success(user.value.isEmailConfirmed)
            is UiResult.Failure -> UiResult.Failure(user.error)
        }
    }

    /**
     * Only asks the account service to clear the token held for uniqueId.
     */
    override fun updateAccessTokenFor(uniqueId: String) {
        userAccountService.clearToken(uniqueId)
    }

    /**
     * Both listener methods pass straight through to the authentication state service, keyed by
     * uniqueId.
     */
    override fun getAuthenticationState(
        uniqueId: String,
        authStateChanged: (AuthenticationState) -> Unit
    ) {
        authenticationStateService.getAuthenticationState(uniqueId, authStateChanged)
    }

    override fun removeAuthenticationStateListener(uniqueId: String) {
        authenticationStateService.removeAuthenticationStateListener(uniqueId)
    }

    /**
     * Returns the repository result unchanged and tracks one resend event. Failures are described
     * with analyticsInfoForThrowable.
     */
    override suspend fun resendEmailConfirmation(): Result<Unit> {
        return emailRepository.resendEmailConfirmation().also { result ->
            when (result) {
                is Result.Success -> analyticsNotifier.trackEmailConfirmationResent(analyticsInfoForSuccess())
                is Result.ErrorReport -> analyticsNotifier.trackEmailConfirmationResent(
                    analyticsInfoForThrowable(
                        error = result.error
                    )
                )
            }
        }
    }

    /**
     * Starts from the account service's own user info, not the cached session. It replaces only
     * the first and last name and sends the result back. A failure of that first fetch is mapped
     * with no analytics event. A failure of the update is tracked first and then mapped.
     */
    override suspend fun updateUserInfo(
        firstName: String,
        lastName: String
    ): UiResult<Unit, ProfileUpdateError> {
        val userInfo = when (val result = userAccountService.fetchUser()) {
            is UiResult.Success -> result.value
            is UiResult.Failure -> {
                val error = result.error
                return UiResult.Failure(
                    when (error) {
                        // Unauthorized keeps its code, Network becomes NoConnection, and both
                        // UserNotFound and Http become Generic.
                        UserInfoError.Unauthorized -> ProfileUpdateError.Unauthorized(error.code)
                        UserInfoError.Network -> ProfileUpdateError.NoConnection
                        UserInfoError.UserNotFound -> ProfileUpdateError.Generic(error.code)
                        is UserInfoError.Http -> ProfileUpdateError.Generic(error.code, error.message)
                    }
                )
            }
        }
        val user = userInfo.copy(firstName = firstName, lastName = lastName)
        val updateResult: UiResult<Boolean, ProfileUpdateError> =
            when (val result = userAccountService.updateUserInfo(user)) {
                is UiResult.Success -> UiResult.Success(result.value)
                is UiResult.Failure -> {
                    val error = result.error
                    analyticsNotifier.trackEditProfile(
                        analyticsInfoForError(
                            errorCodeValue = error.code,
                            errorMessage = error.message
                        ),
                        AnalyticsEditProfile(AnalyticsEditProfileType.NAME)
                    )
                    // Unauthorized keeps its code, NoConnection maps directly, InvalidFields is
                    // converted field by field, and every other error becomes Generic with its
                    // code and message.
                    UiResult.Failure(
                        when (error) {
                            UpdateUserError.Unauthorized -> ProfileUpdateError.Unauthorized(error.code)
                            UpdateUserError.NoConnection -> ProfileUpdateError.NoConnection
                            is UpdateUserError.InvalidFields -> ProfileUpdateError.InvalidFields(
                                error.fieldErrors.map { (field, message) ->
                                    when (field) {
                                        // First and last name keep their own field types, any
                                        // other field becomes Other, and the message is kept in
                                        // every case.
                                        AuthenticationErrorField.FIRST_NAME_ERROR ->
                                            ProfileUpdateError.FieldError.FirstName(message)
                                        AuthenticationErrorField.LAST_NAME_ERROR ->
                                            ProfileUpdateError.FieldError.LastName(message)
                                        else -> ProfileUpdateError.FieldError.Other(message)
                                    }
                                }
                            )
                            else -> ProfileUpdateError.Generic(error.code, error.message)
                        }
                    )
                }
            }
        return when (updateResult) {
            is UiResult.Success -> {
                analyticsNotifier.trackEditProfile(
                    analyticsInfoForSuccess(),
                    AnalyticsEditProfile(AnalyticsEditProfileType.NAME)
                )
                // Patches the cached session instead of refetching it. fullName is the two names
                // joined by one space, so "A" and "B" give "A B". With no cached session the state
                // stays null.
                userState.value = observeUserState().value?.copy(
                    firstName = firstName,
                    lastName = lastName,
                    fullName = "$firstName $lastName"
                )
                UiResult.Success(Unit)
            }
            is UiResult.Failure -> UiResult.Failure(updateResult.error)
        }
    }

    /**
     * Returns the same events service that addListener and removeListener register with.
     */
    fun getAnalyticsEventsService() = analyticsEventsService
}
