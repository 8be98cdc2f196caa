package ui.toast

import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import lifecycle.Disposable
import snackbar2.SnackbarContainer

/**
 * Affichage de message à l'utilisateur
 */
interface OttDisplay : Disposable {

    /**
     * Afficher un [message] à l'utilisateur
     *
     * @see snackbar2.SnackbarContainer
     */
    fun displayMessage(message: String, containerType: SnackbarContainer = SnackbarContainer.MAIN_SCREEN, duration: Int = Snackbar.LENGTH_LONG): Disposable

    /**
     * Afficher un message d'erreur à l'utilisateur
     *
     * @see snackbar2.SnackbarContainer
     */
    fun displayError(message: String, action: Int? = null, containerType: SnackbarContainer = SnackbarContainer.MAIN_SCREEN, onClickedAction: (() -> Unit)? = null, duration: Int = Snackbar.LENGTH_INDEFINITE): Disposable

    /**
     * @see OttDisplay.displayError
     */
    fun displayErrorRes(@StringRes message: Int, @StringRes action: Int? = null, containerType: SnackbarContainer = SnackbarContainer.MAIN_SCREEN, onClickedAction: (() -> Unit)? = null, duration: Int = Snackbar.LENGTH_INDEFINITE): Disposable

    /**
     * Affichage d'un message de succès
     *
     * @see snackbar2.SnackbarContainer
     */
    fun displaySuccess(message: String, containerType: SnackbarContainer = SnackbarContainer.MAIN_SCREEN, duration: Int = Snackbar.LENGTH_SHORT): Disposable

    /**
     * Affichage d'un message de succès avec une resource String en paramètre
     *
     * @see snackbar2.SnackbarContainer
     */
    fun displaySuccessRes(@StringRes message: Int, containerType: SnackbarContainer = SnackbarContainer.MAIN_SCREEN, duration: Int = Snackbar.LENGTH_SHORT): Disposable

    /**
     * Affichage d'un message de succès avec possibilité d'écouter lorsque le message a été fermé
     *
     * @see snackbar2.SnackbarContainer
     */
    fun displaySuccessWithAction(message: String, @StringRes actionResId: Int, container: SnackbarContainer = SnackbarContainer.MAIN_SCREEN, onClickedAction: (() -> Unit)? = null, onDismissedAction: (() -> Unit)? = null, duration: Int = Snackbar.LENGTH_LONG): Disposable
}
