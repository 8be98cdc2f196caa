package adsize

import app.device.DeviceType2

/** The size, in dp, of the banner slot of a lineup list. */
data class AdSize(val width: Int, val height: Int)

/** The banner size for the device: the mobile banner on phones, the leaderboard on tablets. */
object AdSizeFactory {
    fun create(deviceType: DeviceType2): AdSize = when (deviceType) {
        DeviceType2.MOBILE -> AdSize(320, 50)
        DeviceType2.TABLET -> AdSize(728, 90)
    }
}
