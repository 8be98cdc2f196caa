package app.appupdate

import displaymode.AppDisplayMode
import kotlinx.coroutines.flow.SharedFlow

/**
 * Starts the store's in-app update flow in the given display mode.
 */
interface AppUpdateLauncher {
    val displayMode: SharedFlow<AppDisplayMode>

    fun launchAppUpdate(displayMode: AppDisplayMode)
}
