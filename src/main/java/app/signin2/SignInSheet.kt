package app.signin2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.tracking.PageTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface SignInSheet : SignInDialog {

    /**
     * The three ways a sheet interaction can end, typed into signInSource.
     */
    sealed interface SignInOutcome {
        object Dismissed : SignInOutcome
        object Confirmed : SignInOutcome
        object Declined : SignInOutcome
    }

    val signInSource: Flow<SignInOutcome>

    /**
     * @param source Which entry point opens the sheet.
     * @param cancelable Whether the sheet should be cancelable.
     * @param inflater Layout inflater.
     * @param group Parent view group.
     * @param animated Whether to show show/hide animation.
     * @param onConfirm Optional custom confirm action.
     * @param onDecline Optional custom decline action.
     * @param onDismiss Optional custom dismiss action.
     */
    fun init(
        panel: FragmentManager,
        source: SignInSource = SignInSource.SIGN_IN,
        cancelable: Boolean = false,
        inflater: LayoutInflater? = null,
        group: ViewGroup? = null,
        animated: Boolean = true,
        onConfirm: (() -> Unit)? = null,
        onDecline: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
    ): SignInDialog

    /** The sign-in method selector's form of init: the sheet in the selector's root, confirm as sign-in, decline as registration. */
    fun addSignInViewLayout(
        childFragmentManager: FragmentManager,
        inflater: LayoutInflater,
        container: ViewGroup,
        isSubscriptionLogin: Boolean,
        onLoginSuccess: () -> Unit,
        onRegistrationSuccess: () -> Unit,
    ) = init(childFragmentManager, cancelable = isSubscriptionLogin, inflater = inflater, group = container,
        onConfirm = onLoginSuccess, onDecline = onRegistrationSuccess)

    fun reset()

    fun setProgressVisible(isVisible: Boolean)

    /**
     * Call this when sign in was successful and user is authenticated.
     */
    fun onLoginSuccess(coroutineScope: CoroutineScope? = null)

    /**
     * Call this when user registered successfully.
     */
    fun onRegistrationSuccess(coroutineScope: CoroutineScope? = null)

    fun setSource(source: SignInSource)

    fun setPageTracking(pageTracking: PageTracking)

    fun setCancelable(boolean: Boolean)

    /**
     * Closes the panel.
     */
    fun close()

    fun navigateBack()

    fun release()
}
