/*
 * Implements the bitmap operations by passing loading to the injected ImageLoader and cropping to
 * the platform Bitmap.createBitmap.
 */
package video.thumbnails

import android.graphics.Bitmap
import app.image2.ImageLoader

class BitmapServiceImpl(
    private val bitmapRepository: ImageLoader
) : BitmapService {

    override suspend fun fetchBitmap(imageUrl: String, shouldSkipMemoryCache: Boolean): Bitmap {
        return bitmapRepository.loadBitmap(imageUrl, shouldSkipMemoryCache)
    }

    override suspend fun cropBitmap(source: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap {
        // The rectangle must lie within the source bounds, or createBitmap throws.
        return Bitmap.createBitmap(source, x, y, width, height)
    }
}
