package imageitem

import androidx.databinding.ObservableBoolean
import app.appupdate.AppUpdateLauncher
import com.syvetro.fx.mvvm.viewmodels.ViewModelBase
import displaymode.AppDisplayMode

/**
 * The easter egg's in-app update tools: starts the store's update flow in either display mode, or
 * closes the dialog. The dialog closes itself once [dismissed] becomes true.
 */
class ImageItemViewModel(
    private val appUpdateLauncher: AppUpdateLauncher,
) : ViewModelBase() {

    val dismissed = ObservableBoolean()

    fun onFirstClick() {
        appUpdateLauncher.launchAppUpdate(AppDisplayMode.FULLSCREEN)
    }

    fun onSecondClick() {
        appUpdateLauncher.launchAppUpdate(AppDisplayMode.MODAL)
    }

    fun onThirdClick() {
        dismissed.set(true)
    }
}
