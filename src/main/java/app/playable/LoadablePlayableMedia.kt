/*
 * Connects the suspending content provider to ExoPlayer's blocking Loader. load blocks the loader
 * thread while the provider runs on the IO dispatcher, then stores the result in playableMedia for
 * the source to read once the load completes. cancelLoad cancels the coroutine job that load
 * recorded.
 */
package app.playable

import androidx.media3.exoplayer.upstream.Loader
import com.syvetro.fx.player.controller.models.LoadablePlayableMediaException
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import content.ContentProviderService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import result.Result

/**
 * The load a [PlayableMediaSource] runs on its loader thread: asks the content provider for the
 * [PlayableMedia] of [mediaInfo]. A failure is thrown as a [LoadablePlayableMediaException] that
 * carries the provider's [PlayerException].
 */
internal class LoadablePlayableMedia<T : MediaInfo>(
    private val dataProvider: ContentProviderService<T>,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    val mediaInfo: T,
) : Loader.Loadable {

    @Volatile
    var playableMedia: PlayableMedia? = null
        private set

    @Volatile
    private var job: Job? = null

    override fun cancelLoad() {
        job?.cancel()
    }

    override fun load() {
        val result = runBlocking {
            // Records the runBlocking coroutine's own Job so that cancelLoad, called from another
            // thread, can cancel it. A cancel that arrives before this line finds job null and
            // does nothing.
            job = coroutineContext[Job]
            withContext(ioCoroutineDispatcher) { dataProvider.getPlayableMedia(mediaInfo) }
        }
        // For example, an ErrorReport carrying an IOException is wrapped as a
        // ContentProviderException with that message and cause, while a PlayerException is passed
        // on unchanged. On failure, playableMedia stays null.
        when (result) {
            is Result.Success -> playableMedia = result.value
            is Result.ErrorReport -> throw LoadablePlayableMediaException(
                result.throwable as? PlayerException
                    ?: PlayerException.ContentProviderException(result.throwable.message, result.throwable),
            )
        }
    }
}
