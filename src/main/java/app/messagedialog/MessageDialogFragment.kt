/*
 * Base dialog fragment whose chained setters fill one DialogConfig with title, message and button
 * settings. Subclasses read that config through getParams and hasParams when they build their
 * views. Each setter writes into the same params object and returns this fragment, so calls chain
 * before show. setupCloseButton shows and wires the close button, or hides it, based on
 * showCloseButton.
 */
package app.messagedialog

import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.DialogFragment
import app.dialogconfig.DialogConfig

abstract class MessageDialogFragment : DialogFragment() {
    private val params = DialogConfig()
    private var showCloseButton = true

    protected fun getParams(): DialogConfig {
        return params
    }

    /** True once a setter has filled in the block (params differ from the empty DialogConfig()). */
    protected fun hasParams(): Boolean = params != DialogConfig()

    /**
     * Writes all three values together, so a call that omits iconId or listener resets any earlier
     * icon or listener to null.
     */
    fun setNegativeButton(
        textId: Int,
        iconId: Int? = null,
        listener: OnClickListener? = null
    ): MessageDialogFragment {
        params.negativeButtonIconId = iconId
        params.negativeButtonTextId = textId
        params.negativeButtonListener = listener
        return this
    }

    fun setPositiveButton(
        textId: Int,
        iconId: Int? = null,
        listener: OnClickListener? = null
    ): MessageDialogFragment {
        params.positiveButtonIconId = iconId
        params.positiveButtonTextId = textId
        params.positiveButtonListener = listener
        return this
    }

    fun setMessage(messageId: Int): MessageDialogFragment {
        params.messageId = messageId
        return this
    }

    fun setTitle(titleId: Int): MessageDialogFragment {
        params.titleId = titleId
        return this
    }

    protected fun setupCloseButton(closeButton: View) {
        closeButton.visibility = if (this.showCloseButton) View.VISIBLE else View.GONE

        if (this.showCloseButton) {
            // Dismisses through the fragment's dialog; the safe call makes a click do nothing
            // while no dialog exists.
            closeButton.setOnClickListener { this@MessageDialogFragment.dialog?.dismiss() }
        }
    }

    protected fun isCloseButtonShown(): Boolean {
        return this.showCloseButton
    }
}
