/*
 * Builds, fills and shows the app's dialogs from plain arguments, so callers never touch the
 * dialog classes. Most methods create a ViewDialog or MaterialDialog, set its content, and show it
 * on the given FragmentManager under a fixed tag; showExitDialog instead builds and shows an
 * AlertDialog directly. showFullscreen and showDialog share applyDialogContent, which picks a
 * literal value over a resource id for each text and routes DialogButton actions through
 * onPrimaryClick and onSecondaryClick. buildHtmlText separately turns HTML with <b> markers into
 * text drawn in the app's bold font.
 */
package app.dialog2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import app.device.PlatformDetector
import app.ui.createTypefaceSpan
import theme.ButtonLabels
import theme.FontIds
import dialogs.DialogButton
import help.HelpCentreLinks
import resources.ids.TimeStringIds

// Facade for showing different dialogs used in the app in a simple way

object AppDialogs {

    fun showFullscreen(
        isDismissible: Boolean = true,
        showCloseIcon: Boolean = true,
        iconResId: Int? = null,
        imageUrl: String? = null,
        imageResId: Int? = null,
        title: String? = null,
        titleResId: Int? = null,
        message: CharSequence? = null,
        messageResId: Int? = null,
        subtitleTextMessageResId: Int? = null,
        subtitleTextMessage: String? = null,
        subtitle: String? = null,
        subtitleResId: Int? = null,
        fm: FragmentManager,
        primaryButton: DialogButton,
        secondaryButton: DialogButton? = null
    ) {
        // The elvis chain gives imageUrl precedence over imageResId, and imageResId over
        // iconResId; with all three null no image is set.
        ViewDialog().run {
            imageUrl?.let { setImageUrl(it) }
                ?: imageResId?.let { setImageResource(it) }
                ?: iconResId?.let { setIconResource(it) }
            setDismissible(isDismissible)
            // The fragment's own cancel flag takes the same value as setDismissible, so both
            // settings agree.
            isCancelable = isDismissible
            setCloseIconVisible(showCloseIcon)
            applyDialogContent(
                dialog = this,
                title = title,
                titleResId = titleResId,
                message = message,
                messageResId = messageResId,
                subtitleTextMessageResId = subtitleTextMessageResId,
                subtitleTextMessage = subtitleTextMessage,
                subtitle = subtitle,
                subtitleResId = subtitleResId,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton
            )
            show(fm, "Fullscreen Dialog")
        }
    }

    fun showInfo(
        iconResId: Int,
        titleResId: Int,
        messageResId: Int,
        bottomButtonTextId: Int,
        fm: FragmentManager
    ) {
        // The button gets only a label; no click listener is passed here.
        MaterialDialog().run {
            setIconResource(iconResId)
            setTitleResource(titleResId)
            setMessageResource(messageResId)
            setPositiveButton(bottomButtonTextId)
            show(fm, "Info Dialog")
        }
    }

    fun showDialog(
        iconResId: Int? = null,
        title: String? = null,
        titleResId: Int? = null,
        message: CharSequence? = null,
        messageResId: Int? = null,
        subtitleTextMessageResId: Int? = null,
        subtitleTextMessage: String? = null,
        subtitle: String? = null,
        subtitleResId: Int? = null,
        fm: FragmentManager,
        primaryButton: DialogButton,
        secondaryButton: DialogButton? = null,
        imageUrl: String? = null
    ) {
        MaterialDialog().run {
            // imageUrl takes precedence over iconResId.
            imageUrl?.let { setImageUrl(imageUrl) }
                ?: iconResId?.let { setIconResource(iconResId) }
            applyDialogContent(
                dialog = this,
                title = title,
                titleResId = titleResId,
                message = message,
                messageResId = messageResId,
                subtitleTextMessageResId = subtitleTextMessageResId,
                subtitleTextMessage = subtitleTextMessage,
                subtitle = subtitle,
                subtitleResId = subtitleResId,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton
            )
            show(fm, "Dialog")
        }
    }

    /** The sign-in modal of the TV show page: [listener] is its secondary action (none when null), [signInListener] its sign-in button. */
    fun show(
        @DrawableRes iconRes: Int,
        @StringRes messageRes: Int,
        @StringRes titleRes: Int,
        fm: FragmentManager,
        listener: View.OnClickListener?,
        signInListener: View.OnClickListener,
    ): BaseDialog = showSignInDialog(iconRes, titleRes, messageRes, fm, listener, signInListener, true, null)

    /**
     * The dialog is returned after show is called, so callers can keep a handle to it.
     */
    fun showSignInDialog(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        fm: FragmentManager,
        listener: View.OnClickListener?,
        signInListener: View.OnClickListener,
        cancelable: Boolean,
        onDismiss: (() -> Unit)?
    ): BaseDialog {
        return MaterialDialog().apply {
            setIconResource(iconRes)
            setTitleResource(titleRes)
            setMessageResource(messageRes)
            setPositiveButton(TimeStringIds.signInButton, listener = signInListener)
            setDismissible(cancelable)
            setOnDismiss(onDismiss)
            // The secondary action appears only when a listener is given.
            listener?.let { setSubtitleAction(TimeStringIds.signInSecondaryAction, it) }
            // The subtitle is added only when PlatformDetector reports a standard device.
            if (PlatformDetector.isStandardDevice()) {
                setSubtitleResource(TimeStringIds.signInSubtitle)
            }
            show(fm, "Sign in Dialog")
        }
    }

    /**
     * Build html text with special form for bold area
     * Other text format not supported
     *
     * @param context - context used to load the bold font
     * @param htmlText Html text to convert to span text
     * @return span char sequence with bold area
     */
    fun buildHtmlText(context: Context, htmlText: String): CharSequence {
        val spanStringBuilder = SpannableStringBuilder()
        val typeface: Typeface? = ResourcesCompat.getFont(context, FontIds.boldFont)

        if (typeface == null) {
            // Should not be null, but html text w/o special element should work as well
            spanStringBuilder.append(htmlText.toHtml())
        } else {
            // Example: "a<b>b</b>c" splits into ["a", "b</b>c"]; "a" is appended plain, then each
            // later piece begins with bold text.
            val loadingTexts = htmlText.split("<b>")
            val firstHalf = loadingTexts[0]

            spanStringBuilder.append(firstHalf.toHtml())
            // Each piece after the first holds bold text up to its "</b>", followed by plain text.
            for (secondHalf in loadingTexts.drop(1)) {
                val typefaceSpan = typeface.createTypefaceSpan()

                // limit = 2 keeps any later "</b>" inside the plain remainder. Without a "</b>",
                // getOrElse yields "" and the bold run lasts to the end of the piece.
                val twoMoreTexts = secondHalf.split("</b>", limit = 2)
                // For "b</b>c" after "a", the start is 1; appending "b" makes the length 2, so the
                // bold span covers [1, 2) and "c" follows unstyled.
                val startBool = spanStringBuilder.length
                val firstMiddle = twoMoreTexts[0]
                val moreText = twoMoreTexts.getOrElse(1) { "" }
                // Each piece is parsed by fromHtml on its own, so HTML formatting cannot carry
                // across a <b> or </b> boundary.
                spanStringBuilder.append(firstMiddle.toHtml())
                spanStringBuilder.setSpan(
                    typefaceSpan,
                    startBool,
                    spanStringBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanStringBuilder.append(moreText.toHtml())
            }
        }

        // The result is an immutable copy of the builder's text and spans.
        return SpannedString(spanStringBuilder)
    }

    private fun String.toHtml(): Spanned {
        // Legacy mode is the looser HtmlCompat parsing mode.
        return HtmlCompat.fromHtml(
            this,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    fun showExitDialog(
        context: Context,
        fm: FragmentManager
    ) {
        val dialogBuilder = AlertDialog.Builder(context)
        with(dialogBuilder) {
            setIcon(DialogTheme.exitDialogIcon)
            setTitle(DialogText.exitDialogTitle)
            setMessage(DialogText.exitDialogMessage)
            // With cancel turned off, the positive button is the only way to close the dialog.
            setCancelable(false)
            // Dismisses the dialog, then ends the whole process with exit status 1.
            setPositiveButton(ButtonLabels.exitDialogButton) { dialog, _ ->
                dialog.dismiss()
                Runtime.getRuntime().exit(1)
            }
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    fun showNoEmailAddressError(
        context: Context,
        fm: FragmentManager,
        onHelpCentreClicked: () -> Unit
    ) {
        val dialog = MaterialDialog()
        val prefixText = context.getString(TimeStringIds.noEmailAddressErrorMessage)
        val linkText = context.getString(TimeStringIds.noEmailAddressErrorLinkText)
        // The help-centre link text and its click callback are passed to HelpCentreLinks.buildText
        // to build the message.
        val text: CharSequence = HelpCentreLinks.buildText(
            context,
            prefixText,
            linkText,
            onHelpCentreClicked = onHelpCentreClicked
        )
        dialog.run {
            setIconResource(DialogTheme.noEmailAddressErrorIcon)
            setTitleResource(TimeStringIds.noEmailAddressErrorTitle)
            setMessage(text)
            // LinkMovementMethod lets clickable spans in the message respond to taps; without it
            // the link does not react.
            setMovementMethod(LinkMovementMethod.getInstance())
            show(
                fm,
                "No Email Address Error Dialog"
            )
        }
    }

    private fun applyDialogContent(
        dialog: BaseDialog,
        title: String?,
        titleResId: Int?,
        message: CharSequence?,
        messageResId: Int?,
        subtitleTextMessageResId: Int?,
        subtitleTextMessage: String?,
        subtitle: String?,
        subtitleResId: Int?,
        primaryButton: DialogButton,
        secondaryButton: DialogButton?
    ) {
        // For each text, a literal value wins over a resource id; when both are null, that setter
        // is not called.
        title?.let { dialog.setTitle(title) }
            ?: titleResId?.let { dialog.setTitleResource(titleResId) }
        message?.let { dialog.setMessage(message) }
            ?: messageResId?.let { dialog.setMessageResource(messageResId) }
        subtitleTextMessage?.let { dialog.setSubtitleText(subtitleTextMessage) }
            ?: subtitleTextMessageResId?.let { dialog.setSubtitleTextResource(subtitleTextMessageResId) }
        subtitle?.let { dialog.setSubtitle(subtitle) }
            ?: subtitleResId?.let { dialog.setSubtitleResource(subtitleResId) }
        // The primary button is always set, and its click goes through onPrimaryClick.
        dialog.setPositiveButtonText(primaryButton.label) {
            onPrimaryClick(primaryButton, it)
        }
        // Without a secondary button, no subtitle action is added.
        secondaryButton?.let {
            dialog.setSubtitleActionWithIcon(
                it.label,
                { view -> onSecondaryClick(it, view) },
                it.iconResId
            )
        }
    }

    private fun onPrimaryClick(
        button: DialogButton,
        view: View
    ) {
        // A button with a null action does nothing when clicked.
        button.action?.invoke()
    }

    private fun onSecondaryClick(
        button: DialogButton,
        view: View
    ) {
        // Behaves like onPrimaryClick: a null action does nothing.
        button.action?.invoke()
    }
}
