/*
 * Turns each kind of subscription offer error into a themed dialog that is shown through the
 * activity's fragment manager. showError is the entry point: it checks the error's type and calls
 * one builder method per case, and a purchase error is split again by its order result. Each
 * builder picks the dialog class by platform, applies the default dialog theme, sets the title and
 * message, wires the buttons to the error's callbacks and shows the dialog under a fixed tag. On
 * Android TV, a message that would carry a help centre link is dropped or shown as plain text, and
 * back actions become explicit buttons.
 */
package tv.tou.android.iapbilling.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.device.PlatformDetector
import app.dialog2.AppDialogs
import app.dialog2.BaseDialog
import app.dialog2.MaterialDialog
import app.dialog2.ViewDialog
import help.HelpCentreLinks
import app.navigation3.OrderResult
import app.databinding3.StringResources
import tv.tou.android.iapbilling.viewmodels.SubscriptionOfferError
import theme.ButtonLabels
import theme.DialogThemes
import androidx.fragment.app.DialogFragment

/**
 * Holds no state, so every call checks PlatformDetector again.
 */
internal object BillingErrorDialogs {

    // Every billing error dialog is drawn in the program's dialog theme
    private fun BaseDialog.setTheme(themeId: Int): BaseDialog = apply { setStyle(DialogFragment.STYLE_NORMAL, themeId) }

    // On Android TV the dialog gets an extra button that runs the back action
    private fun BaseDialog.withBackAction(onBackPressed: () -> Unit): BaseDialog =
        if (PlatformDetector.isAndroidTv()) setNegativeButton(StringResources.backButton) {
            onBackPressed()
        } else this

    /**
     * Gives a ViewDialog on Android TV and a MaterialDialog elsewhere, so this check decides the
     * dialog class for every builder that starts here.
     */
    private fun createDialogBuilder(): BaseDialog = if (PlatformDetector.isAndroidTv()) ViewDialog() else MaterialDialog()

    /**
     * On TV the back button calls onRestoreClicked, while the positive button on both platforms
     * calls onBackClicked.
     */
    private fun showAlreadyPurchasedError(activity: FragmentActivity, errorState: SubscriptionOfferError.AlreadyPurchasedError) {
        createDialogBuilder()
            .setTheme(DialogThemes.Default)
            .setTitleResource(StringResources.alreadyPurchasedErrorTitle)
            .setMessageResource(StringResources.alreadyPurchasedErrorMessage)
            .withBackAction(onBackPressed = { errorState.onRestoreClicked() })
            .setPositiveButton(StringResources.alreadyPurchasedErrorButton) { errorState.onBackClicked() }
            .show(activity.supportFragmentManager, "Subscription Already Purchased Error Dialog")
    }

    private fun showGooglePlayError(activity: FragmentActivity, errorState: SubscriptionOfferError.GooglePlayError) {
        // Puts the error's message into the formatted HTML text and makes the clickable text a
        // link to onHelpClicked. The message is built on TV as well, but it is only used off TV.
        val message = HelpCentreLinks.buildText(
            activity,
            AppDialogs.buildHtmlText(activity, activity.getString(StringResources.googlePlayErrorMessage, errorState.message)),
            activity.getString(StringResources.googlePlayErrorMessageClickableText),
            onHelpCentreClicked = errorState.onHelpClicked
        )

        // On TV this dialog has no message, only the title, the back button and retry.
        createDialogBuilder()
            .setTheme(DialogThemes.Default)
            .setTitleResource(StringResources.googlePlayErrorTitle)
            .apply { if (!PlatformDetector.isAndroidTv()) setMessage(message).setMovementMethod(LinkMovementMethod.getInstance()).setSelectable(true) }
            .withBackAction { errorState.onBackClicked() }
            .setPositiveButton(ButtonLabels.retryButton) { errorState.onRetryButtonClicked() }
            .show(activity.supportFragmentManager, "Subscription Google Play Error Dialog")
    }

    /**
     * The MaterialDialog made here is only the receiver for apply. Each branch builds and shows
     * its own dialog through createDialogBuilder.
     */
    private fun showPurchaseError(activity: FragmentActivity, errorState: SubscriptionOfferError.PurchaseError) {
        MaterialDialog()
            .setTheme(DialogThemes.Default)
            .apply {
                // A cancelled order leads to the backend error dialog and a placed order to the
                // associated-account dialog. Any other order result shows nothing, because the
                // empty string is discarded.
                when (val orderResult = errorState.event) {
                    is OrderResult.OrderCancelled -> {
                        showBackendError(
                            activity = activity,
                            errorState = errorState
                        )
                    }
                    is OrderResult.OrderPlaced -> {
                        showPurchaseAssociatedError(
                            activity = activity,
                            errorState = errorState
                        )
                    }
                    else -> ""
                }
            }
    }

    private fun showPurchaseAssociatedError(
        activity: FragmentActivity,
        errorState: SubscriptionOfferError.PurchaseError
    ) {
        // The help link in this message calls onBackClicked, not onHelpClicked.
        val message = HelpCentreLinks.buildText(
            activity,
            AppDialogs.buildHtmlText(activity, activity.getString(StringResources.purchaseAssociatedErrorMessage, errorState.event.orderId)),
            activity.getString(StringResources.purchaseAssociatedErrorMessageClickableText),
            onHelpCentreClicked = errorState.onBackClicked
        )
        createDialogBuilder()
            .setTheme(DialogThemes.Default)
            .setTitleResource(StringResources.purchaseAssociatedErrorTitle)
            .apply {
                // Off TV the linked message is shown and made tappable. On TV no message is set.
                if (!PlatformDetector.isAndroidTv()) {
                    setMessage(message)
                        .setMovementMethod(LinkMovementMethod.getInstance())
                        .setSelectable(true)
                }
                // The positive button is added on both platforms, but its handler only acts on TV,
                // where it calls onHelpClicked.
                setPositiveButton(ButtonLabels.purchaseAssociatedErrorButton) {
                    if (PlatformDetector.isAndroidTv()) errorState.onHelpClicked()
                }
            }
            .show(activity.supportFragmentManager, "Subscription Purchase Associated With Another User Error Dialog")
    }

    /**
     * Public, and also reached from showPurchaseError for a cancelled order.
     */
    fun showBackendError(activity: FragmentActivity, errorState: SubscriptionOfferError.PurchaseError) {
        // Formatted once with the order id and reused, so the linked message off TV and the plain
        // message on TV show the same text.
        val text = activity.getString(StringResources.backendErrorMessage, errorState.event.orderId)
        val message = HelpCentreLinks.buildText(
            activity,
            AppDialogs.buildHtmlText(activity, text),
            activity.getString(StringResources.backendErrorMessageClickableText),
            onHelpCentreClicked = { errorState.onBackClicked() }
        )

        createDialogBuilder()
            .setTheme(DialogThemes.Default)
            .setTitleResource(StringResources.backendErrorTitle)
            .apply {
                if (!PlatformDetector.isAndroidTv()) {
                    setMessage(message).setMovementMethod(LinkMovementMethod.getInstance()).setSelectable(true)
                } else {
                    // No clickable link on TV, a button takes its place
                    setMessage(AppDialogs.buildHtmlText(activity, text)).setPositiveButton(StringResources.backButton) {
                        errorState.onHelpClicked()
                    }
                }
            }
            .show(activity.supportFragmentManager, "Subscription Backend Error Dialog")
    }

    /**
     * Takes a FragmentManager directly and shows the raw error string as its message.
     */
    private fun showWrongApplicationIdError(
        fragmentManager: FragmentManager,
        errorState: SubscriptionOfferError.WrongApplicationError
    ) {
        createDialogBuilder()
            .setTheme(DialogThemes.Default)
            .setTitleResource(StringResources.wrongApplicationIdErrorTitle)
            .setMessage(errorState.error)
            .withBackAction(onBackPressed = { errorState.onBackClicked() })
            .setPositiveButton(ButtonLabels.wrongApplicationIdErrorButton) {
                // On TV both the back button and this button call onBackClicked. Off TV the click
                // does nothing here.
                if (PlatformDetector.isAndroidTv()) errorState.onBackClicked()
            }
            .show(fragmentManager, "Subscription Wrong Application ID Error Dialog")
    }

    /**
     * Public. On TV the back button calls onSubscribeClicked, and the positive button calls
     * onBackClicked on both platforms.
     */
    fun showKillSwitchError(activity: FragmentActivity, errorState: SubscriptionOfferError.KillSwitchActiveError) {
        createDialogBuilder()
            .setTheme(DialogThemes.Default)
            .setTitleResource(StringResources.killSwitchTitle)
            .setMessageResource(StringResources.killSwitchMessage)
            .withBackAction(onBackPressed = { errorState.onSubscribeClicked() })
            .setPositiveButton(ButtonLabels.killSwitchButton) {
                errorState.onBackClicked()
            }
            .show(activity.supportFragmentManager, "Subscription Kill Switch Dialog")
    }

    /**
     * The caller passes the help and retry actions directly instead of an error state. Retry takes
     * a View.OnClickListener instead of a lambda.
     */
    fun showRestoreDialog(
        activity: FragmentActivity,
        onHelpCentreClicked: () -> Unit,
        retryButtonClickListener: View.OnClickListener
    ) {
        createDialogBuilder()
            .setTheme(DialogThemes.Default)
            .setTitleResource(StringResources.restoreDialogTitle)
            .setMessage(
                if (PlatformDetector.isAndroidTv()) {
                    // On TV the message is the plain string with no link.
                    activity.getString(StringResources.restoreDialogMessage)
                } else {
                    // Off TV the clickable text inside the message becomes a link that runs
                    // onHelpCentreClicked.
                    HelpCentreLinks.buildText(
                        activity,
                        activity.getString(StringResources.restoreDialogMessage),
                        activity.getString(StringResources.restoreDialogMessageClickableText),
                        onHelpCentreClicked = onHelpCentreClicked
                    )
                }
            )
            .apply {
                // A clickable span in a TextView only reacts to taps when LinkMovementMethod is
                // set. Unlike the other builders, this one does not make the message selectable.
                if (!PlatformDetector.isAndroidTv()) setMovementMethod(LinkMovementMethod.getInstance())
            }
            .setPositiveButton(ButtonLabels.retryButton, listener = retryButtonClickListener)
            .show(activity.supportFragmentManager, "Subscription Restore Dialog")
    }

    /**
     * The context is only used for the no-email case. Every other case uses the activity and its
     * supportFragmentManager.
     */
    fun showError(error: SubscriptionOfferError, activity: FragmentActivity, context: Context) {
        when (error) {
            is SubscriptionOfferError.AlreadyPurchasedError -> showAlreadyPurchasedError(activity, error)
            is SubscriptionOfferError.GooglePlayError -> showGooglePlayError(activity, error)
            is SubscriptionOfferError.KillSwitchActiveError -> showKillSwitchError(activity, error)
            is SubscriptionOfferError.NoEmailError -> {
                // The no-email dialog is built by AppDialogs, and only its help action is passed
                // in, which calls onHelpClicked.
                AppDialogs.showNoEmailAddressError(context, activity.supportFragmentManager) {
                    error.onHelpClicked()
                }
            }
            is SubscriptionOfferError.WrongApplicationError -> showWrongApplicationIdError(activity.supportFragmentManager, error)
            is SubscriptionOfferError.PurchaseError -> showPurchaseError(activity, error)
        }
    }

}
