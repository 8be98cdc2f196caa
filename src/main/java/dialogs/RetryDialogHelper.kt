package dialogs

import androidx.fragment.app.FragmentManager
import app.messagedialog.CloseDialogFragment
import ca.cbc.android.cbctv.R
import theme.ButtonLabels

/** The playback error dialog with a retry button (the program's CloseDialogFragment, as VideoPerformanceDialogs shows it). */
object RetryDialogHelper {

    fun showDialog(fragmentManager: FragmentManager, onRetry: () -> Unit) {
        CloseDialogFragment()
            .setTitle(R.string.player_error_generic)
            .setMessage(R.string.player_error_fallback)
            .setPositiveButton(ButtonLabels.retryButton) { onRetry() }
            .show(fragmentManager, "dialogTagPlaybackRetry")
    }
}
