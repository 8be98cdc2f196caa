/*
 * Builds a DRM session manager for each media item from that item's DRM configuration, packing its
 * license URI and headers into a DrmInfo for DrmManager.
 */
package drm

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import com.syvetro.fx.player.drm.models.DrmInfo

internal class DrmSessionProvider(private val drmManager: DrmManager) : DrmSessionManagerProvider {
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        // Items with no DRM configuration get DRM_UNSUPPORTED.
        val drmConfiguration = mediaItem.localConfiguration?.drmConfiguration ?: return DrmSessionManager.DRM_UNSUPPORTED
        val headers = drmConfiguration.licenseRequestHeaders
        // An x-dt-auth-token header wins over Authorization. With neither header present, the
        // token is empty and useDtAuthTokenHeader is false.
        return drmManager.createDrmSessionManager(
            DrmInfo(
                licenceUrl = drmConfiguration.licenseUri.toString(),
                authTokenValue = headers["x-dt-auth-token"]
                    ?: headers["Authorization"]
                    ?: "",
                useDtAuthTokenHeader = headers["x-dt-auth-token"] != null
            )
        )
    }
}
