/*
 * Shows the configured content as the fragment's own view inside a dialog styled by a fixed theme,
 * instead of building an AlertDialog. onCreateView inflates the guideline message layout, wires
 * onClose, passes the config to the message block and binds the close view and icon. It then
 * narrows a left-aligned block when the config asks for limited width. Unlike MaterialDialog, it
 * also accepts an icon resource.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding2.MessageDialogGuidelineBinding
import app.image.loadImageFromUrl
import dialogres.DialogDimens
import ott.android.component.dialog.views.Alignment
import ott.android.component.dialog.views.MessageBlockLayout
import resources.ids.ThemeResIds

class ViewDialog : BaseDialog() {

    fun setImageResource(imageId: Int): ViewDialog = apply {
       getConfig().imageId = imageId
    }

    fun setImageUrl(imageUrl: String): ViewDialog = apply {
        getConfig().imageUrl = imageUrl
    }

    override fun getTheme(): Int = ThemeResIds.themeAlt

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent, so the returned root becomes the fragment's view directly.
        val dialogLayoutBinding = MessageDialogGuidelineBinding.inflate(requireActivity().layoutInflater, null, false)

        if (isDismissible()) {
            // dialog is read through the fragment at click time, so it is null-checked.
            getConfig().onClose = {
                dialog?.dismiss()
            }
        }

        // Apply content
        dialogLayoutBinding.messageBlock.setupViews(getConfig())

        // Dismiss button
        bindCloseButton(dialogLayoutBinding.closeButton)

        // Icon
        bindIcon(dialogLayoutBinding.iconImage)

        // Runs after setupViews and reads the block's alignment at that point.
        applyLeftAlignment(dialogLayoutBinding.messageBlock)

        return dialogLayoutBinding.root
    }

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

    /**
     * Acts only when alignment is LEFT and isWidthLimited is true. It constrains the end to the
     * parent (ConstraintLayout's parent id 0) and fixes the width to messageBlockWidth.
     */
    private fun applyLeftAlignment(layout: MessageBlockLayout) {
        if (layout.alignment == Alignment.LEFT && getConfig().isWidthLimited) {
            (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.endToEnd = 0
                this.width = layout.resources.getDimensionPixelSize(DialogDimens.messageBlockWidth)
                layout.layoutParams = this
            }
        }
    }
}
