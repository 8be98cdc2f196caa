/*
 * Picks the sign-in wall state. It returns extendedState only when PlatformDetector reports
 * Android TV and isFireTv is also true for the context, and defaultState otherwise.
 */
package settings2

import android.content.Context
import app.device.PlatformDetector
import app.renvitec.defaultState
import app.renvitec.extendedState
import app.renvitec.SignInWallUiState

class PlatformCapabilities(applicationContext: Context) {
    private val context: Context = applicationContext

    fun resolve(): SignInWallUiState = when {
        PlatformDetector.isAndroidTv() && with(PlatformDetector) { context.isFireTv() } ->
            extendedState
        else -> defaultState
    }
}
