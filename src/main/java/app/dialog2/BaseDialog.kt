/*
 * Collects dialog content through chainable setters, each writing one or more values and returning
 * the same dialog via apply. Content goes into a DialogConfig that subclasses read through
 * getConfig when they build their views, so a setter takes effect only if it is called before that
 * point. The dismissible and close-icon flags stay in this class and drive bindCloseButton, which
 * subclasses call on their close view.
 */
package app.dialog2

import android.text.method.MovementMethod
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.dialogconfig.DialogConfig

abstract class BaseDialog : DialogFragment() {

    private var config: DialogConfig = DialogConfig()
    /**
     * When false, bindCloseButton hides the close view and sets no listener, and the subclasses
     * leave onClose unset.
     */
    private var dismissible = true
    private var closeIconVisible = true

    fun setTitle(title: CharSequence): BaseDialog = apply {
        config.title = title
    }

    fun setTitleResource(titleId: Int): BaseDialog = apply {
        config.titleId = titleId
    }

    fun setSubtitle(subtitle: CharSequence): BaseDialog = apply {
        config.subtitle = subtitle
    }

    fun setSubtitleResource(subtitleId: Int): BaseDialog = apply {
        config.subtitleId = subtitleId
    }

    fun setSubtitleTextResource(subtitleTextMessageId: Int): BaseDialog = apply {
        config.subtitleTextMessageId = subtitleTextMessageId
    }

    fun setSubtitleText(subtitleTextMessage: CharSequence): BaseDialog = apply {
        config.subtitleTextMessage = subtitleTextMessage
    }

    /**
     * Shares subtitleListener with setSubtitleActionWithIcon, so whichever runs last decides the
     * listener.
     */
    fun setSubtitleAction(subtitleMessageId: Int, listener: View.OnClickListener): BaseDialog = apply {
        config.subtitleMessageId = subtitleMessageId
        config.subtitleListener = listener
    }

    fun setSubtitleActionWithIcon(
        subtitleMessage: CharSequence,
        listener: View.OnClickListener,
        iconId: Int?
    ): BaseDialog = apply {
        config.subtitleMessage = subtitleMessage
        config.subtitleListener = listener
        config.subtitleIconId = iconId
    }

    fun setDismissible(isDismissible: Boolean): BaseDialog = apply {
        dismissible = isDismissible
    }

    /** Hides only the close icon: the buttons and back still close a dismissible dialog. */
    fun setCloseIconVisible(isVisible: Boolean): BaseDialog = apply {
        closeIconVisible = isVisible
    }

    protected fun isDismissible(): Boolean = dismissible

    protected fun getConfig(): DialogConfig = config

    /**
     * The view shows only when both flags are true; for example, dismissible true with
     * closeIconVisible false hides the view but still attaches the dismiss listener.
     */
    protected fun bindCloseButton(closeButton: View) {
        closeButton.isVisible = dismissible && closeIconVisible
        if (dismissible) {
            closeButton.setOnClickListener {
                // dialog stays null until the fragment creates it, and a click before then does
                // nothing.
                dialog?.dismiss()
            }
        }
    }

    /**
     * Passing null removes a previously set callback.
     */
    fun setOnDismiss(callback: (() -> Unit)?): BaseDialog = apply {
        config.onDismiss = callback
    }

    fun setIconResource(iconId: Int): BaseDialog = apply {
        config.iconId = iconId
    }

    fun setMessage(message: CharSequence): BaseDialog = apply {
        config.message = message
    }

    fun setMessageResource(messageId: Int): BaseDialog = apply {
        config.messageId = messageId
    }

    fun setMovementMethod(movementMethod: MovementMethod): BaseDialog = apply {
        config.movementMethod = movementMethod
    }

    fun setSelectable(isSelectable: Boolean): BaseDialog = apply {
        config.isSelectable = isSelectable
    }

    /**
     * iconId and listener default to null, so a call with only textId clears any icon and listener
     * left by an earlier call.
     */
    fun setNegativeButton(@StringRes textId: Int, iconId: Int? = null, listener: View.OnClickListener? = null): BaseDialog = apply {
        config.negativeButtonIconId = iconId
        config.negativeButtonTextId = textId
        config.negativeButtonListener = listener
    }

    fun setPositiveButton(@StringRes textId: Int, iconId: Int? = null, listener: View.OnClickListener? = null): BaseDialog = apply {
        config.positiveButtonIconId = iconId
        config.positiveButtonTextId = textId
        config.positiveButtonListener = listener
    }

    /**
     * Stores literal text in positiveButtonText rather than an id; like setPositiveButton, it
     * overwrites the positive icon and listener.
     */
    fun setPositiveButtonText(text: CharSequence, iconId: Int? = null, listener: View.OnClickListener? = null): BaseDialog = apply {
        config.positiveButtonIconId = iconId
        config.positiveButtonText = text
        config.positiveButtonListener = listener
    }
}
