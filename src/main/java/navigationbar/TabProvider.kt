package navigationbar

import com.google.android.gms.cast.CastMediaControlIntent
import video.cast.CastConfiguration

/**
 * The default cast configuration: the program names no receiver application of its own, so the
 * Cast SDK's default media receiver.
 */
object TabProvider {

    fun configuration(): CastConfiguration = CastConfiguration(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
}
