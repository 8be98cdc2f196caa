/*
 * Contract for loading, cancelling and looking up seek-bar preview thumbnails by time.
 */
package video.thumbnails

import android.graphics.Bitmap

interface SeekThumbnailsProvider {

    fun load()

    fun cancel()

    fun placeholderThumbnail(): Bitmap

    fun getThumbnailAt(timeInMs: Long): Bitmap?
}
