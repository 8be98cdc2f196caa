/*
 * Runs the launch activity. It installs the system splash screen, then locks orientation to sensor
 * landscape on tablets and sensor portrait otherwise. It then hides the system bars and inflates
 * the splash layout.
 */
package tv.tou.android.splash.views.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsCompat
import common.R
import app.device.DeviceType2
import app.device.currentDeviceConfig

class SplashScreenActivity : InjectableSplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate so it is set up before the base
        // activity's own onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Any device type other than TABLET gets portrait.
        requestedOrientation = if (currentDeviceConfig(this).device.deviceType == DeviceType2.TABLET) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        configureSystemBars()
        setContentView(R.layout.activity_splash_screen)
    }

    private fun configureSystemBars() {
        // If no insets controller comes back, the block is skipped and the system bars are left as
        // they are.
        ViewCompat.getWindowInsetsController(window.decorView)?.let { windowInsetsController ->
            windowInsetsController.systemBarsBehavior = 2
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
