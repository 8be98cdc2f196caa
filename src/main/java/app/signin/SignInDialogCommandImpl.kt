/*
 * Drives the sign-in prompt. createSheet stores the source, flags, dismiss callback and an
 * optional auth coordinator, and show then opens one of two dialog variants through the stored
 * fragment manager. Button clicks go either to in-app navigation or to the coordinator, depending
 * on platform checks. Login, registration and newsletter callbacks report an outcome on a shared
 * flow. State lives in fields, so createSheet must run before show, and setSource, navigateBack
 * and release overwrite the source before reopening.
 */
package app.signin

import analytics.bus.PageViewedEvent
import app.accessibility.A11yService
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth3.AuthDialogCoordinator
import app.databinding3.StringResources
import app.device.PlatformDetector
import app.dialog2.AppDialogs
import app.dialog2.BaseDialog
import app.navigation.NavigationActions
import app.resources.ResourceProvider
import app.signin2.SignInDialog
import app.signin2.SignInSheet
import app.signin2.SignInSheet.SignInOutcome
import app.signin2.SignInSource
import auth.AuthProvider
import theme.ColorIds2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import mailinglist.MailingListServiceApi
import resources.ids.TimeStringIds
import app.tracking.PageTracking
import tv.tou.android.interactors.environment.models.MailingListType

class SignInDialogCommandImpl(
    private val uriNavigationUseCase: NavigationActions,
    private val authProvider: AuthProvider,
    private val a11yService: A11yService,
    private val resourceService: ResourceProvider,
    private var pageTracking: PageTracking,
    private val mailingListService: MailingListServiceApi,
    private val applicationScope: CoroutineScope,
    private val applicationContext: Context,
) : SignInDialog, SignInSheet {
    /**
     * Null until createSheet runs, and show returns without doing anything while it is null.
     */
    private var fragmentManager: androidx.fragment.app.FragmentManager? = null
    private var dialogType = SignInSource.SIGN_IN
    private var cancelable = false
    private var showCloseButton = true
    private var onDismissed: (() -> Unit)? = null
    private var dialog: AuthDialogCoordinator? = null
    /**
     * The dialog returned by the last show call, kept so that dismiss can close it.
     */
    private var shownDialog: BaseDialog? = null
    /**
     * Has no replay or buffer, so emit suspends until current collectors take the value, and a
     * value emitted with no collector is dropped.
     */
    private val events = MutableSharedFlow<SignInOutcome>()

    override val signInSource: SharedFlow<SignInOutcome> = events.asSharedFlow()

    /**
     * Maps the arguments by position onto createSheet: animated becomes showCloseButton, onConfirm
     * becomes the login callback and onDecline becomes the registration callback.
     */
    override fun init(
        panel: androidx.fragment.app.FragmentManager,
        source: SignInSource,
        cancelable: Boolean,
        inflater: LayoutInflater?,
        group: ViewGroup?,
        animated: Boolean,
        onConfirm: (() -> Unit)?,
        onDecline: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
    ): SignInDialog = createSheet(panel, source, cancelable, inflater, group, animated, onDismiss, onConfirm, onDecline)

    fun createSheet(
        supportFragmentManager: androidx.fragment.app.FragmentManager,
        type: SignInSource,
        cancelable: Boolean,
        inflater: LayoutInflater?,
        group: ViewGroup?,
        showCloseButton: Boolean,
        onDismissed: (() -> Unit)?,
        loginSuccessCallback: (() -> Unit)?,
        registrationSuccessCallback: (() -> Unit)?,
    ): SignInDialog =
        apply {
            dialogType = type
            this.cancelable = cancelable
            fragmentManager = supportFragmentManager
            this.showCloseButton = showCloseButton
            this.onDismissed = onDismissed

            // The coordinator is built only when both inflater and group are given. Otherwise the
            // field is cleared, and calls through it do nothing while it is null.
            if (inflater != null && group != null) {
                // When a callback is null, this class's own success handler is used instead, so
                // the outcome still reaches signInSource.
                dialog =
                    AuthDialogCoordinator(
                        layoutInflater = inflater,
                        container = group,
                        supportFragmentManager = supportFragmentManager,
                        loginSuccessCallback = loginSuccessCallback ?: { onLoginSuccess() },
                        registrationSuccessCallback = registrationSuccessCallback ?: { onRegistrationSuccess() },
                        registrationSuccessToNewsletterCallback = { launchNewsletterNavigation() },
                    )
            } else {
                dialog = null
            }
        }

    override fun show() {
        fragmentManager ?: return
        // On Fire TV no click listener is passed, so onSignInButtonClick is never wired there.
        val listener = if (with(PlatformDetector) { applicationContext.isFireTv() }) null else View.OnClickListener { onSignInButtonClick(it) }
        // SIGN_IN gets the sign-in texts and the primary handler, and any other source gets the
        // favorite texts and the secondary handler. The dialog's cancelable argument takes
        // showCloseButton, not the stored cancelable flag.
        shownDialog =
            if (dialogType == SignInSource.SIGN_IN) {
                AppDialogs.showSignInDialog(
                    iconRes = ColorIds2.signInHeader,
                    titleRes = StringResources.signInTitle,
                    messageRes = StringResources.signInMessage,
                    fm = fragmentManager!!,
                    listener = listener,
                    signInListener = { onPrimaryButtonClick(it) },
                    cancelable = showCloseButton,
                    onDismiss = onDismissed,
                )
            } else {
                AppDialogs.showSignInDialog(
                    iconRes = ColorIds2.favoriteHeader,
                    titleRes = StringResources.favoriteTitle,
                    messageRes = StringResources.favoriteMessage,
                    fm = fragmentManager!!,
                    listener = listener,
                    signInListener = { onSecondaryButtonClick(it) },
                    cancelable = showCloseButton,
                    onDismiss = onDismissed,
                )
            }
    }

    /**
     * Emits Confirmed before waiting for the session, so collectors hear the outcome even if the
     * session never becomes ready. Runs in the given scope, or in the application scope when it is
     * null.
     */
    override fun onLoginSuccess(scope: CoroutineScope?) {
        (scope ?: applicationScope).launch {
            emitEvent(SignInOutcome.Confirmed)
            authProvider.getSession().awaitReady()
            a11yService.announce(resourceService.getString(TimeStringIds.signedInAnnouncement))
        }
    }

    /**
     * Reports Dismissed first. After the session is ready, it tracks the page, announces, then
     * subscribes to the mailing list, and an exception in any step skips the steps after it.
     */
    override fun onRegistrationSuccess(scope: CoroutineScope?) {
        (scope ?: applicationScope).launch {
            emitEvent(SignInOutcome.Dismissed)
            authProvider.getSession().awaitReady()

            pageTracking.trackPage(PageViewedEvent.SignUpSuccess)
            a11yService.announce(resourceService.getString(TimeStringIds.signedInAnnouncement))
            subscribeToMailingList()
        }
    }

    private suspend fun subscribeToMailingList() {
        mailingListService.updateMailingListSubscription(MailingListType.MAILING_LIST, true)
    }

    private suspend fun emitEvent(event: SignInOutcome) {
        events.emit(event)
    }

    /**
     * Both button handlers ignore the view and pass on the cancelable flag stored by createSheet.
     */
    private fun onPrimaryButtonClick(view: View) {
        setCancelable(cancelable)
    }

    private fun onSecondaryButtonClick(view: View) {
        setCancelable(cancelable)
    }

    private fun onSignInButtonClick(it: View) {
        setProgressVisible(cancelable)
    }

    /**
     * Does nothing on Fire TV. On Android TV, standard devices go to social sign-in and other
     * devices go to account creation, with the flag used for stack clearing. On any other platform
     * the coordinator's registration dialog opens, if a coordinator exists.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (!with(PlatformDetector) { applicationContext.isFireTv() }) {
            if (PlatformDetector.isAndroidTv()) {
                if (PlatformDetector.isStandardDevice()) {
                    uriNavigationUseCase.navigateToSocialLogin(isSignUp = false, clearStack = visible)
                } else {
                    uriNavigationUseCase.navigateToCreateAccount(clearBackStack = visible, showBottomBar = true)
                }
            } else {
                dialog?.showRegistrationDialog()
            }
        }
    }

    /**
     * Devices that are neither standard nor Android TV close the coordinator. The rest navigate to
     * social sign-up, clearing the stack when the flag is true.
     */
    override fun setCancelable(cancelable: Boolean) {
        if (!PlatformDetector.isStandardDevice() && !PlatformDetector.isAndroidTv()) {
            dialog?.close()
        } else {
            uriNavigationUseCase.navigateToSocialLogin(isSignUp = true, clearStack = cancelable)
        }
    }

    /**
     * Each of these three methods sets the source and calls show, which opens a new dialog without
     * dismissing shownDialog first.
     */
    override fun navigateBack() {
        dialogType = SignInSource.SIGN_IN_FAVORITE
        show()
    }

    override fun setSource(type: SignInSource) {
        dialogType = type
        show()
    }

    override fun release() {
        dialogType = SignInSource.SIGN_IN
        show()
    }

    /**
     * Later registration successes are tracked with the replacement tracker.
     */
    override fun setPageTracking(pageTracking: PageTracking) {
        this.pageTracking = pageTracking
    }

    override fun close() {
        dialog?.showRegistrationDialog()
    }

    override fun dismiss() {
        shownDialog?.dismiss()
    }

    override fun reset() {
        dialog?.close()
    }

    /**
     * Used as the coordinator's newsletter callback, and it only emits Declined in the application
     * scope.
     */
    private fun launchNewsletterNavigation() {
        applicationScope.launch {
            emitEvent(SignInOutcome.Declined)
        }
    }
}
