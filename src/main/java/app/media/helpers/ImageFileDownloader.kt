/*
 * Loads the image at a Uri through Glide, optionally flattens it onto a background drawable, and
 * writes it as PNG or JPEG bytes to a file in the app cache directory, which it returns.
 */
package app.media.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

fun Uri.cacheImageToFile(
    context: Context,
    backgroundDrawable: Drawable?,
): File {
    // The file name is guessed from the Uri string, so two Uris that yield the same name write to
    // the same file and the later one overwrites it.
    val filename = URLUtil.guessFileName(this.toString(), null, null)
    val file = File(context.cacheDir, filename)
    val target =
        Glide.with(context)
            .asBitmap()
            .load(this)
            .apply {
                backgroundDrawable?.let {
                    transform(
                        BackgroundDrawableTransform(it),
                    )
                }
            }.submit()
    try {
        // Blocks the calling thread for up to 30 seconds; a timeout or load failure throws out of
        // this function and no file is written.
        val futureTarget = target.get(30, TimeUnit.SECONDS)
        val outputStream = ByteArrayOutputStream()
        // Keep transparency with PNG, otherwise use JPEG.
        futureTarget.compress(
            if (futureTarget.hasAlpha()) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            },
            100,
            outputStream,
        )
        file.writeBytes(outputStream.toByteArray())
    } finally {
        // Clearing the target in finally releases the Glide request even when loading or writing
        // fails.
        Glide.with(context).clear(target)
    }
    return file
}
