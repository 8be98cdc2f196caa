package drm

import androidx.media3.common.C
import java.util.UUID

/** The Widevine DRM scheme, as the player's DRM sessions and media items name it. */
object WidevineConstants {
    val WIDEVINE_UUID: UUID = C.WIDEVINE_UUID
}
