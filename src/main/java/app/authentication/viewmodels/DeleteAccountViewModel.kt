/*
 * Runs the delete-account screen: a delete click validates the password, then asks for
 * confirmation in a dialog, and only the dialog's positive button goes on to deleteAccount. A
 * failed check puts a string id in errorRes, which every check clears first.
 */
package app.authentication.viewmodels

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.view.View
import androidx.databinding.ObservableField
import app.logging2.Logger
import app.text2.getLocalizedString2
import com.syvetro.fx.core.models.LogLevel
import resources2.StringIds
import res.StyleIds
import auth2.Validators

class DeleteAccountViewModel : BaseViewModel() {
    /**
     * Being lateinit, it must be assigned before deleteAccount logs, or reading it throws.
     */
    private lateinit var logger: Logger

    /**
     * password and errorRes are read during validation, so both must be assigned before a delete
     * click.
     */
    lateinit var password: ObservableField<String>
    lateinit var emailError: ObservableField<String>
    lateinit var errorRes: ObservableField<Int?>
    lateinit var titleRes: ObservableField<Int?>

    private fun showConfirmDialog(view: View) {
        // Returns without showing a dialog if the view has no context.
        val context = view.context ?: return
        MaterialAlertDialogBuilder(context, StyleIds.dialogTheme)
            .setTitle(context.getLocalizedString2(StringIds.deleteAccountTitle))
            .setMessage(context.getLocalizedString2(StringIds.deleteAccountMessage))
            .setPositiveButton(context.getLocalizedString2(StringIds.deleteAccountConfirm)) { dialog, _ ->
                dialog.dismiss()
                // Only the positive button reaches deleteAccount; the negative one just dismisses.
                deleteAccount(view)
            }
            .setNegativeButton(context.getLocalizedString2(StringIds.cancel)) { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    private fun deleteAccount(view: View) {
        logger.log(LogLevel.DEBUG, "DeleteAccountFragmentVM", "Deleting account...")
        titleRes.set(null)

        throw NullPointerException()
    }

    private fun isInputValid(): Boolean {
        clearErrors()

        return when {
            // A missing password is checked as an empty string.
            !Validators.isValidPassword(password.get() ?: "") -> {
                errorRes.set(StringIds.invalidPassword)
                false
            }

            else -> true
        }
    }

    private fun clearErrors() {
        errorRes.set(null)
    }

    fun onDeleteClick(view: View) {
        if (isInputValid()) {
            showConfirmDialog(view)
        }
    }

    fun onBackClick(view: View) {

        throw NullPointerException()
    }
}
