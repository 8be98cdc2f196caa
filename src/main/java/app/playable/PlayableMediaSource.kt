/*
 * Wraps a provider lookup in a media3 source: preparing starts a Loader that runs
 * LoadablePlayableMedia on the given dispatcher. A successful load reports its result through
 * onPlayableMediaReady, builds a MediaItem from it and prepares a child source made by the wrapped
 * factory. Until then the child is a placeholder built from an empty-URI item, so getMediaItem,
 * createPeriod and releasePeriod go to whichever child is current. Child timelines are forwarded
 * unchanged, and load errors are retried a few times, then kept and rethrown once the loader
 * stops.
 */
package app.playable

import android.annotation.SuppressLint
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.source.CompositeMediaSource
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.Loader
import content.ContentProviderService
import app.media.helpers.applyPlayableMedia
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class PlayableMediaSource<T : MediaInfo>(
    private val mediaSourceFactory: MediaSource.Factory,
    contentProviderService: ContentProviderService<T>,
    ioCoroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    mediaInfo: T,
    private val onPlayableMediaReady: (T, PlayableMedia) -> Unit
) : CompositeMediaSource<Void?>() {

    /**
     * Set by onLoadError and cleared on each prepare; it is rethrown only by
     * maybeThrowSourceInfoRefreshError.
     */
    private var loadError: IOException? = null
    private var mediaSource = mediaSourceFactory.createMediaSource(EMPTY_MEDIA_ITEM)
    /**
     * Created in prepareSourceInternal, so releasing or checking errors before prepare throws
     * because the property is still uninitialized.
     */
    private lateinit var loader: Loader
    private val loadable = LoadablePlayableMedia(
        dataProvider = contentProviderService,
        ioCoroutineDispatcher = ioCoroutineDispatcher,
        mediaInfo = mediaInfo
    )

    private val loaderCallback = object : Loader.Callback<LoadablePlayableMedia<T>> {

        override fun onLoadCanceled(
            loadable: LoadablePlayableMedia<T>, elapsedRealtimeMs: Long,
            loadDurationMs: Long, released: Boolean
        ) {
            // A cancel caused by releasing the loader needs no further cleanup; any other cancel
            // tears down the loader and child sources.
            if (!released) releaseSourceInternal()
        }

        override fun onLoadCompleted(
            loadable: LoadablePlayableMedia<T>,
            elapsedRealtimeMs: Long,
            loadDurationMs: Long
        ) {
            // A completed load with no playable media prepares no child, so no timeline is ever
            // published for this source.
            loadable.playableMedia?.let { playableMedia ->
                onPlayableMediaReady(loadable.mediaInfo, playableMedia)
                val mediaItem = MediaItem.Builder().applyPlayableMedia(playableMedia).build()
                mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
                // Timeline updates from this child arrive in onChildSourceInfoRefreshed under the
                // single NO_RESULT id.
                prepareChildSource(NO_RESULT, this@PlayableMediaSource.mediaSource)
            }
        }

        override fun onLoadError(
            loadable: LoadablePlayableMedia<T>,
            elapsedRealtimeMs: Long,
            loadDurationMs: Long,
            error: IOException,
            errorCount: Int
        ): Loader.LoadErrorAction {
            loadError = error
            // errorCount counts consecutive failures: counts 1, 2 and 3 retry, and the fourth
            // failure stops the load and leaves loadError for maybeThrowSourceInfoRefreshError.
            return if (errorCount <= 3) Loader.RETRY else Loader.DONT_RETRY
        }

    }

    override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {
        super.prepareSourceInternal(mediaTransferListener)
        loadError = null
        loader = Loader("PlayableMedia")
        loader.startLoading(loadable, loaderCallback, 3)
    }

    override fun releaseSourceInternal() {
        loader.release()
        super.releaseSourceInternal()
    }

    override fun onChildSourceInfoRefreshed(
        id: Void?,
        mediaSource: MediaSource,
        timeline: Timeline
    ) {
        refreshSourceInfo(timeline)
    }

    override fun getMediaItem(): MediaItem = mediaSource.mediaItem

    override fun releasePeriod(mediaPeriod: MediaPeriod) = mediaSource.releasePeriod(mediaPeriod)

    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long
    ): MediaPeriod = mediaSource.createPeriod(id, allocator, startPositionUs)

    @SuppressLint("MissingSuperCall") // Super is only consulted once the provider load is no longer running.
    override fun maybeThrowSourceInfoRefreshError() {
        // While the provider load is still running or retrying, errors are not surfaced;
        // afterwards child errors are thrown first, then the stored load error.
        if (!loader.isLoading) {
            super.maybeThrowSourceInfoRefreshError()
            val error = loadError
            if (error != null) throw error
        }
    }

    companion object {
        private val NO_RESULT: Void? = null
        private val EMPTY_MEDIA_ITEM = MediaItem.Builder().setUri(Uri.EMPTY).build()
    }
}
