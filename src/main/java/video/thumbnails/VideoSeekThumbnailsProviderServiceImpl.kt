/*
 * Supplies seek-preview thumbnails by downloading one sprite image per video and cutting it into
 * an 8x8 grid of 64 bitmaps. load observes video metadata; each update with a parseable length
 * stores the duration, cancels any earlier download and launches a new one, with cropping moved to
 * the background dispatcher. getThumbnailAt reads the stored duration and list, and cancel
 * unregisters the observer and cancels the shared job, which stops any running load.
 */
package video.thumbnails

import android.graphics.Bitmap
import app.logging2.Logger
import dispatch.AvailableDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.core.MetaMediaStore
import player.core.VideoMetadata
import timeconvert.secondsToMillis
import viewutils.uniqueId
import kotlin.coroutines.CoroutineContext

class VideoSeekThumbnailsProviderServiceImpl(
    private val bitmapService: BitmapService,
    private val videoMetadataService: MetaMediaStore,
    private val dispatchers: AvailableDispatchers,
    private val logger: Logger
) : SeekThumbnailsProvider,
    CoroutineScope {

    private var durationMs: Long? = null
    private var thumbnails: List<Bitmap>? = null
    private var loadJob: Job? = null

    private val job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dispatchers.ui + job

    override fun load() {
        videoMetadataService.observe(uniqueId()) { videoMetadata ->
            videoMetadata.videoLengthInSeconds
                ?.toIntOrNull()?.let { videoLengthInSeconds ->
                    durationMs = secondsToMillis(videoLengthInSeconds)

                    loadJob?.cancel()
                    loadJob = loadThumbnails(videoMetadata)
                }
        }
    }

    override fun cancel() {
        videoMetadataService.removeObserver(uniqueId())
        job.cancel()
    }

    override fun placeholderThumbnail(): Bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.RGB_565)

    override fun getThumbnailAt(timeInMs: Long): Bitmap? {

        val durationMs = durationMs ?: return null

        // convert the time to a position among the 64 thumbnails
        val thumbnailPercentTime = (timeInMs.toFloat() / durationMs * 64).toInt()

        // Example: with durationMs 64000 and timeInMs 32000, 32000 / 64000 * 64 = 32, giving index
        // 31; times below durationMs / 64 give -1, and getOrNull returns null for it.
        val thumbnailIndex = thumbnailPercentTime - 1

        return thumbnails?.getOrNull(thumbnailIndex)
    }

    private fun loadThumbnails(videoMetadata: VideoMetadata) = launch {

        val urlStr = videoMetadata.seekHighResolutionThumbnailsUrl
            ?: return@launch

        val bitmaps = try {
            val bitmap = bitmapService.fetchBitmap(urlStr, shouldSkipMemoryCache = true)

            splitThumbnails(bitmap)
        } catch (e: Throwable) {
            logger.logError("VideoSeekThumbnailsProviderService", e)

            // A failed fetch or split stores an empty list, so lookups return null rather than
            // thumbnails from an earlier video.
            emptyList()
        }

        // Skips storing results if this load was cancelled, such as when newer metadata replaced
        // it.
        if (isActive) {
            thumbnails = bitmaps
        }
    }

    private suspend fun splitThumbnails(bitmap: Bitmap): List<Bitmap> = withContext(dispatchers.background) {
        val thumbnails: MutableList<Bitmap> = mutableListOf()

        val thumbnailsPerSide = 8
        // Integer division drops leftover pixels; for example, a 1280x720 sprite gives 160x90
        // tiles.
        val thumbnailWidth = bitmap.width / thumbnailsPerSide
        val thumbnailHeight = bitmap.height / thumbnailsPerSide

        // 8x8 array of thumbnails
        mainLoop@ for (i in 0 until thumbnailsPerSide) {

            for (j in 0 until thumbnailsPerSide) {
                // is this call cancelling?
                if (!isActive) {
                    break@mainLoop
                }

                // Crop thumbnail from the main bitmap
                val thumbnailBitmap = bitmapService.cropBitmap(
                    bitmap,
                    j * thumbnailWidth,
                    i * thumbnailHeight,
                    thumbnailWidth, thumbnailHeight
                )

                // Tiles are added row by row, so a tile's list index is i * 8 + j.
                thumbnails.add(thumbnailBitmap)
            }
        }

        // Recycles the sprite once all crops are made or the loop has stopped for cancellation.
        bitmap.recycle()

        return@withContext thumbnails
    }

    companion object {}
}
