package tv.tou.android.splash.views.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.b2_2
import common.R
import device.DeviceType
import device.currentDeviceConfig
import splashscreen.SplashInstaller

class SplashScreenActivity : InjectableSplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // SplashInstaller runs before super.onCreate so the splash is set up before the base
        // activity's own onCreate.
        SplashInstaller.install(this)
        super.onCreate(savedInstanceState)

        // Tablets are held in landscape and every other device type in portrait. The sensor
        // variants still allow either direction of that orientation.
        requestedOrientation = if (currentDeviceConfig(this).characteristics.deviceType == DeviceType.TABLET) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        configureSystemBars()
        setContentView(R.layout.activity_splash_screen)
    }

    private fun configureSystemBars() {
        // If no insets controller is available, the system bars are left unchanged.
        ViewCompat.getWindowInsetsController(window.decorView)?.let { windowInsetsController ->
            windowInsetsController.e(2)
            windowInsetsController.a(b2_2.m_2.h())
        }
    }
}
