package drm

import androidx.media3.exoplayer.drm.DrmSessionManager
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.drm.models.DrmSecurityLevel

/**
 * Gives the player its DRM sessions: the device's security level, and a session manager for the
 * licence of a media.
 */
interface DrmManager {
    fun detectSecurityLevel(): DrmSecurityLevel?

    fun createDrmSessionManager(drmInfo: DrmInfo): DrmSessionManager

    fun getSecurityLevel(): DrmSecurityLevel
}
