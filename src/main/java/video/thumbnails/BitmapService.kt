/*
 * Suspending operations to load a bitmap by URL and crop a rectangle from it.
 */
package video.thumbnails

import android.graphics.Bitmap

interface BitmapService {

    suspend fun fetchBitmap(imageUrl: String, shouldSkipMemoryCache: Boolean): Bitmap

    suspend fun cropBitmap(source: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap
}
