/*
 * Reads the activity's current window size and orientation and turns them into a
 * CurrentDeviceConfig. Pixel bounds are converted to dp, and each axis gets a size class.
 * Orientation picks which axis decides, and that class picks mobile or tablet. Results describe
 * the window at call time, so they must be read again after a resize or rotation.
 */
package app.device

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.window.layout.WindowMetricsCalculator

fun currentDeviceConfig(activity: Activity): CurrentDeviceConfig {
    return CurrentDeviceConfig(
        device = currentDevice(activity),
        screenOrientation = screenOrientation(activity),
        appBrand = defaultAppBrand(),
    )
}

fun currentDevice(activity: Activity): Device {
    val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
    // Pixels divided by density give dp; e.g. 1600 px at density 2 is 800 dp, which is MEDIUM.
    val widthDp = windowMetrics.bounds.width() / activity.resources.displayMetrics.density
    val widthClass = when {
        widthDp < 600 -> WindowSizeClass.COMPACT
        widthDp < 840 -> WindowSizeClass.MEDIUM
        else -> WindowSizeClass.EXPANDED
    }
    val heightDp = windowMetrics.bounds.height() / activity.resources.displayMetrics.density
    val heightClass = when {
        heightDp < 480 -> WindowSizeClass.COMPACT
        heightDp < 900 -> WindowSizeClass.MEDIUM
        else -> WindowSizeClass.EXPANDED
    }

    val screenOrientation = screenOrientation(activity)

    // Landscape judges by height and portrait by width: a 2400x1080 px phone at density 2.75 in
    // landscape is about 393 dp high, so COMPACT and therefore MOBILE.
    val windowSizeClass = when (screenOrientation) {
        ScreenOrientation.PORTRAIT -> widthClass
        ScreenOrientation.LANDSCAPE -> heightClass
    }
    val deviceType = when (windowSizeClass) {
        WindowSizeClass.COMPACT -> DeviceType2.MOBILE
        WindowSizeClass.MEDIUM, WindowSizeClass.EXPANDED -> DeviceType2.TABLET
    }
    return Device(
        screenMetrics = ScreenMetrics(
            width = windowMetrics.bounds.width(),
            height = windowMetrics.bounds.height(),
        ),
        deviceType = deviceType
    )
}


fun screenOrientation(context: Context): ScreenOrientation {
    return when (context.resources.configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
        Configuration.ORIENTATION_PORTRAIT -> ScreenOrientation.PORTRAIT
        else -> ScreenOrientation.PORTRAIT
    }
}

fun defaultAppBrand(): AppBrand {
    return AppBrand.GEM
}
