package alertdialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** An alert's icon, title and message; createDialog adds its one link and makes the dialog. */
class AlertDialogBuilder {
    @DrawableRes var icon = 0
        private set
    @StringRes var title = 0
        private set
    @StringRes var message = 0
        private set

    fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }

    fun setTitle(@StringRes title: Int) = apply { this.title = title }

    fun setMessage(@StringRes message: Int) = apply { this.message = message }
}

/** The alert with [bottomText] as its link; choosing it runs [onBottomLinkSelect]. */
fun AlertDialogBuilder.createDialog(@StringRes bottomText: Int, onBottomLinkSelect: () -> Unit): DialogFragment =
    AlertDialogFragment().also {
        it.arguments = bundleOf("icon" to icon, "title" to title, "message" to message, "bottomText" to bottomText)
        it.onBottomLinkSelect = onBottomLinkSelect
    }

/** Its ids are kept in the arguments, so a fragment that the system recreates shows the same alert. */
class AlertDialogFragment : DialogFragment() {
    var onBottomLinkSelect: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setIcon(requireArguments().getInt("icon"))
        .setTitle(requireArguments().getInt("title"))
        .setMessage(requireArguments().getInt("message"))
        .setPositiveButton(requireArguments().getInt("bottomText")) { _, _ -> onBottomLinkSelect() }
        .create()
}
