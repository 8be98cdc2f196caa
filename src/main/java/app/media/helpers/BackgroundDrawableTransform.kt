/*
 * A Glide bitmap transformation that fills a pooled output bitmap with the given drawable and then
 * paints the source bitmap over it, so transparent pixels in the source show the background.
 */
package app.media.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import viewutils.uniqueId

internal class BackgroundDrawableTransform(
    private val backgroundDrawable: Drawable,
) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key is derived from this transformation's identifier.
        messageDigest.update(this.uniqueId().toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // The output bitmap comes from Glide's pool at the requested size and keeps the source's
        // pixel config.
        val bitmap = pool.get(outWidth, outHeight, toTransform.config)
        val canvas = Canvas(bitmap)
        val drawableCopy = backgroundDrawable.mutate()
        drawableCopy.setBounds(0, 0, outWidth, outHeight)
        drawableCopy.draw(canvas)
        // The source is drawn unscaled at the top-left, so any part beyond the output bounds is
        // cut off and any uncovered area keeps the background.
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        canvas.setBitmap(null)
        return bitmap
    }
}
