package navigationbar

import chromecast.TabItem
import com.google.android.gms.cast.CastMediaControlIntent
import video.cast.CastConfiguration

/**
 * The default cast configuration: the program names no receiver application of its own, so the
 * Cast SDK's default media receiver. The receiver apps that the easter egg can pick
 * (ApiServicesModule.provideLayoutRegistry) are named after these functions.
 */
object TabProvider {

    fun homepageNavItem(): TabItem = TabItem("homepage")

    fun listenNavItem(): TabItem = TabItem("listen")

    fun watchNavItem(): TabItem = TabItem("watch")

    fun exploreNavItem(): TabItem = TabItem("explore")

    fun configuration(): CastConfiguration = CastConfiguration(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
}
