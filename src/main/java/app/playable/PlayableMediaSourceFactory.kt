/*
 * Chooses, for each item, between the default media3 factory and PlayableMediaSource. When the
 * toggle is off and the item's local configuration carries a tag accepted as T, the item is
 * resolved through the content provider first; otherwise the default factory builds it directly.
 * DRM, load-error policy, supported types and ad insertion all go to the one
 * DefaultMediaSourceFactory, which PlayableMediaSource also uses for its child, so settings made
 * here apply to both paths.
 */
package app.playable

import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import content.ContentProviderService
import content.MediaSourceToggle
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Suppress("TooManyFunctions")
internal class PlayableMediaSourceFactory<T : MediaInfo>(
    dataSourceFactory: DataSource.Factory,
    private val contentProviderService: ContentProviderService<T>,
    private val ioCoroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val onPlayableMediaReady: (T, PlayableMedia) -> Unit
) : MediaSource.Factory, MediaSourceToggle {

    private val defaultSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

    /**
     * Yields null when the item has no local configuration or no tag.
     */
    private fun extractMediaInfo(mediaItem: MediaItem): T? =
        mediaItem.localConfiguration?.tag as? T

    /**
     * Starts false, so provider-backed sources are created until setEnabled(true) is called.
     */
    private var enabled = false

    private fun isDisabled(): Boolean = !isEnabled()

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // Example: with enabled false and a tagged item, mediaInfo is the tag and a
        // PlayableMediaSource is returned; with enabled true the tag is never read.
        val mediaInfo = if (isDisabled()) extractMediaInfo(mediaItem) else null
        return if (mediaInfo != null) {
            PlayableMediaSource(
                mediaSourceFactory = defaultSourceFactory,
                contentProviderService = contentProviderService,
                ioCoroutineDispatcher = ioCoroutineDispatcher,
                mediaInfo = mediaInfo,
                onPlayableMediaReady = onPlayableMediaReady
            )
        } else {
            defaultSourceFactory.createMediaSource(mediaItem)
        }
    }

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider) =
        defaultSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)

    override fun getSupportedTypes(): IntArray = defaultSourceFactory.supportedTypes

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy) =
        defaultSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)

    override fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun isEnabled(): Boolean = enabled

    fun configureAds(adsLoaderProvider: AdsLoader.Provider, adViewProvider: AdViewProvider) {
        defaultSourceFactory.setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider)
    }
}
