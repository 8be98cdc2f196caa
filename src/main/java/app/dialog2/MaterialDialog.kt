/*
 * Shows the configured content inside a Material alert dialog. onCreateDialog inflates the message
 * layout and wraps it in an AlertDialog. It then hands the config to the message block and binds
 * the close view and icon. onResume fixes the window width, and onDismiss runs the configured
 * callback.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.databinding2.MessageDialogBinding
import app.image.loadImageFromUrl
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dimens.DimenRes

class MaterialDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialogLayoutBinding = MessageDialogBinding.inflate(requireActivity().layoutInflater, null, false)
        val dialog: AlertDialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(dialogLayoutBinding.root)
            .create()

        // onClose is set only for a dismissible dialog; otherwise it keeps whatever value the
        // config already had.
        if (isDismissible()) {
            getConfig().onClose = {
                dialog.dismiss()
            }
        }

        // Apply content
        dialogLayoutBinding.messageBlock.setupViews(getConfig())

        // Dismiss button
        bindCloseButton(dialogLayoutBinding.closeButton)

        // Icon
        bindIcon(dialogLayoutBinding.iconImage)

        return dialog
    }

    /**
     * A URL wins over a resource: with both imageUrl and imageId set, only the URL is loaded, and
     * with neither set the view is hidden.
     */
    private fun bindIcon(view: ImageView?) {
        val imageUrl = getConfig().imageUrl
        val iconApplied = when {
            imageUrl != null -> {
                // bind icon from url (if any)
                view?.loadImageFromUrl(imageUrl)
                view?.isVisible = true
                true
            }
            else -> {
                // if there is no url - check for resource
                val icon = getConfig().imageId
                if (icon != null) {
                    view?.setImageResource(icon)
                    view?.isVisible = true
                    true
                } else false
            }
        }

        // if there is no icon at all - just hide it
        if (!iconApplied) {
            view?.isVisible = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling, whichever way the dialog was closed.
        getConfig().onDismiss?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, once the dialog's window exists; the height still wraps its
        // content.
        val width = resources.getDimensionPixelSize(DimenRes.dialogWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setImageUrl(imageUrl: String): MaterialDialog = apply {
        getConfig().imageUrl = imageUrl
    }
}
