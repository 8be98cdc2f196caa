/*
 * Builds and shows two alert dialogs through AppDialogs.showDialog, each with a title, the shared
 * dialog icon and one or two buttons whose actions are the caller's callbacks. The resend-email
 * dialog changes its content by device: the subtitle depends on isStandardDevice, while the
 * help-center button and the resend note are dropped on Android TV. The Wi-Fi-only dialog has
 * fixed text and two buttons.
 */
package tv.tou.android.shared.views.widgets

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.databinding3.StringResources
import dialogs.DialogButton
import theme.ColorIds2
import app.dialog2.AppDialogs
import app.device.PlatformDetector

object AlertDialogs {

    /**
     * Shows the dialog asking the user to validate the given address; the primary button runs
     * onResendEmailButtonClicked. onHelpCenterClicked may be null and is passed unchanged as the
     * help-center button's action.
     */
    fun showResendEmailDialog(
            context: Context,
            fragmentManager: FragmentManager,
            resources: Resources,
            onResendEmailButtonClicked: () -> Unit,
            onHelpCenterClicked: (() -> Unit)?,
            email: String
    ) {
        val platformDetector = PlatformDetector

        // Two separate checks decide the content: isStandardDevice for the subtitle and
        // isAndroidTv for the button and note. A device that is neither gets no subtitle but still
        // gets the button and the note.
        val emailNotReceivedContent = if (platformDetector.isStandardDevice()) {
            resources.getString(StringResources.validateEmailNotReceived)
        } else {
            null
        }

        // The address is substituted into the message string first, and buildHtmlText then turns
        // the whole string into the dialog message.
        val emailContent =
                AppDialogs.buildHtmlText(
                    context,
                        resources.getString(
                                StringResources.validateEmailMessage,
                                email
                        )
                )

        val helpCenterButton = if (!platformDetector.isAndroidTv()) {
            DialogButton(
                    resources.getString(StringResources.validateEmailHelpCenter),
                    ColorIds2.helpCenterIcon,
                    onHelpCenterClicked
            )
        } else {
            null
        }

        val resendEmailNote = if (!platformDetector.isAndroidTv()) {
            resources.getString(StringResources.validateEmailResendNote)
        } else {
            null
        }

        // The title goes in as a resource id, while the button labels are resolved strings. The
        // not-received text fills subtitle, and the resend note fills subtitleTextMessage.
        AppDialogs.showDialog(
                message = emailContent,
                subtitle = emailNotReceivedContent,
                subtitleTextMessage = resendEmailNote,
                titleResId = StringResources.validateEmailTitle,
                fm = fragmentManager,
                primaryButton = DialogButton(
                        resources.getString(StringResources.validateEmailResendButton),
                        action = onResendEmailButtonClicked
                ),
                secondaryButton = helpCenterButton,
                iconResId = ColorIds2.dialogIcon
        )
    }

    /**
     * Both callbacks are required. The primary button carries the authorize-this-time label and
     * the secondary button carries the go-to-settings label.
     */
    fun showWifiOnlyDialog(
            fragmentManager: FragmentManager,
            resources: Resources,
            onPrimaryActionClicked: () -> Unit,
            onSecondaryActionClicked: () -> Unit
    ) {
        AppDialogs.showDialog(
                titleResId = StringResources.wifiOnlyTitle,
                fm = fragmentManager,
                iconResId = ColorIds2.dialogIcon,
                primaryButton = DialogButton(
                        resources.getString(StringResources.wifiOnlyAuthorizeThisTime),
                        action = onPrimaryActionClicked
                ),
                secondaryButton = DialogButton(
                        resources.getString(StringResources.wifiOnlyGotoSettings),
                        action = onSecondaryActionClicked
                )
        )
    }
}
