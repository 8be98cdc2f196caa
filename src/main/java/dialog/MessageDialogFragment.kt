package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.lannovo.PageControllerActivity

/**
 * A message of the other version's screens (argument "message") with an OK button; with
 * "refresh" set, OK also loads the page below again.
 */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments.getString("message"))
            .setPositiveButton(R.string.ok_button) { _, _ ->
                if (arguments.getBoolean("refresh")) {
                    when (val page = activity) {
                        is PageControllerActivity -> page.refreshPage()
                        is com.lannovo.ui.PageControllerActivity -> page.reloadController()
                    }
                }
            }
            .create()
    }
}
