package alertdialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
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
        it.builder = this
        it.bottomText = bottomText
        it.onBottomLinkSelect = onBottomLinkSelect
    }

class AlertDialogFragment : DialogFragment() {
    var builder = AlertDialogBuilder()
    @StringRes var bottomText = 0
    var onBottomLinkSelect: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setIcon(builder.icon)
        .setTitle(builder.title)
        .setMessage(builder.message)
        .setPositiveButton(bottomText) { _, _ -> onBottomLinkSelect() }
        .create()
}
