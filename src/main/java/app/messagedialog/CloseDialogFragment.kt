/*
 * Builds a Material alert dialog that shows an inflated message block, then sizes it when the
 * fragment resumes. onCreateDialog makes the block's close callback dismiss the dialog when params
 * exist, then sets up the views and the close button. onResume uses the binding, so it relies on
 * onCreateDialog having run first.
 */
package app.messagedialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import app.binding.MessageBlockBinding
import ca.cbc.android.cbctv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CloseDialogFragment : MessageDialogFragment() {

    private lateinit var binding: MessageBlockBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = MessageBlockBinding.inflateMessageBlock(requireActivity().layoutInflater, null, false)
        val alertDialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(binding.root)
            .create()
        alertDialog.apply {
            if (hasParams()) {
                getParams().onClose = { dismiss() }
            }
            binding.messageBlock.setupViews(getParams())
            setupCloseButton(binding.closeButton)
        }

        return alertDialog

    }

    override fun onResume() {
        super.onResume()
        // The width comes from the md_fab dimension and the height wraps the content.
        val width = resources.getDimensionPixelSize(R.dimen.md_fab)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.messageBlock.requestFocus()
    }

}
