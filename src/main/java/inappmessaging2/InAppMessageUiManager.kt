/*
 * Turns fetched in-app messages into dialogs with button actions. At construction it subscribes to
 * InAppMessageDataManager's flow and then triggers a fetch, both in the application scope. Only
 * non-empty lists are forwarded to its own SharedFlow for the UI. showMessage renders one message
 * as a modal or full-screen dialog, wires call-to-action types to navigation, and then marks the
 * message as read.
 */
package inappmessaging2

import android.util.Log
import androidx.fragment.app.FragmentManager
import dialogs.DialogButton
import app.feed.ActionItem
import app.dialog2.AppDialogs
import displaymode.AppDisplayMode
import inappmessage.InAppMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.navigation.NavigationActions

class InAppMessageUiManager(
    private val uriNavigationUseCase: NavigationActions,
    private val inAppMessageDataManager: InAppMessageDataManager,
    /**
     * A coroutine scope for emitting messages to the UI layer.
     */
    private val applicationScope: CoroutineScope
) {
    /**
     * Starts false and decides whether the full-screen dialog shows a close icon.
     */
    private var messageShown = false
    private val messagesFlow: MutableSharedFlow<List<InAppMessage>> = MutableSharedFlow()
    private val messages: SharedFlow<List<InAppMessage>> = messagesFlow.asSharedFlow()

    init {
        // The collector is launched before the fetch because the data manager's flow has no
        // replay, so a list emitted before this subscription is active would not be delivered.
        applicationScope.launch {
            inAppMessageDataManager.getMessages().collect(InAppMessageCollector())
        }
        applicationScope.launch {
            inAppMessageDataManager.getInAppMessages()
        }
    }

    fun getMessages(): SharedFlow<List<InAppMessage>> = messages

    fun showMessage(
        message: InAppMessage,
        fragmentManager: FragmentManager
    ) {
        val callToAction = message.callToAction
        val primaryButton = DialogButton(
            label = callToAction?.primary?.label ?: "",
            action = callToAction?.primary.createAction()
        )
        val secondaryButton = DialogButton(
            label = callToAction?.secondary?.label ?: "",
            action = callToAction?.secondary.createAction()
        )
        // MODAL uses the standard dialog; every other display mode falls through to the
        // full-screen variant.
        when (message.displayMode) {
            AppDisplayMode.MODAL -> {
                AppDialogs.showDialog(
                    imageUrl = message.imageUrl,
                    title = message.title,
                    message = message.body,
                    fm = fragmentManager,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton,
                )
            }

            else -> {
                AppDialogs.showFullscreen(
                    showCloseIcon = messageShown,
                    imageUrl = message.imageUrl,
                    title = message.title,
                    message = message.body,
                    fm = fragmentManager,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton,
                )
            }
        }
        // The message is marked as read as soon as the dialog is requested, whichever button the
        // user later taps, if any.
        inAppMessageDataManager.markMessageAsRead(message)
    }

    /**
     * Matches typeValue case-sensitively. A null ActionItem has a null typeValue and lands in the
     * else branch, so a missing secondary button gets an empty label, logs an error and does
     * nothing when tapped.
     */
    private fun ActionItem?.createAction(): () -> Unit = when (this?.typeValue) {
        "SignIn" -> {
            {
                uriNavigationUseCase.navigateToLogin()
            }
        }

        "SignUp" -> {
            {
                uriNavigationUseCase.navigateToCreateAccount()
            }
        }

        "OpenUrl" -> {
            {
                // A missing url is passed on as an empty string rather than skipping navigation.
                val url = this?.url ?: ""
                uriNavigationUseCase.navigateToSubscription(url)
            }
        }

        "dismiss" -> {
            // Dismiss buttons get a no-op action, a separate object from UnsupportedAction but
            // with the same behaviour.
            DismissAction
        }

        else -> {
            Log.e(TAG, "The requested action URL is not supported")
            UnsupportedAction
        }
    }

    private inner class InAppMessageCollector : FlowCollector<List<InAppMessage>> {
        override suspend fun emit(value: List<InAppMessage>) {
            // Drops empty lists, which the data manager emits when a fetch fails, so UI collectors
            // only receive lists with content.
            if (value.isNotEmpty()) {
                messagesFlow.emit(value)
            }
        }
    }

    private companion object {
        private val TAG = InAppMessageUiManager::class.java.simpleName
    }

    private object UnsupportedAction: () -> Unit {
        override fun invoke() = Unit
    }

    private object DismissAction: () -> Unit {
        override fun invoke() = Unit
    }
}
