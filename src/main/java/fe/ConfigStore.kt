package fe

import android.content.Context
import app.device.PlatformDetector.isFireTv
import device.DeviceSupport
import navigationbar.TabProvider

/**
 * The other version's device settings, read from the program's device detection on each call:
 * TV is a leanback device (Android TV or Fire TV), Fire TV the Amazon system feature.
 */
class ConfigStore(private val context: Context) {

    val isOnTV: Boolean
        get() = DeviceSupport.isSupportedDevice(context)

    val isOnFireTv: Boolean
        get() = context.isFireTv()

    fun getCastReceiverApplicationId(): String = TabProvider.configuration().castApplicationId()
}
