/*
 * Turns the outcome of a Glide request into one boolean for an optional callback: false when the
 * load fails, true when the drawable is ready. With a null callback, both methods only return.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Tells [onLoadFinished] whether an image load succeeded, and lets Glide show the result or the
 * error image itself.
 */
class ImageLoadListener(
    private val context: Context,
    private val onLoadFinished: ((Boolean) -> Unit)?,
) : RequestListener<Drawable> {

    /**
     * The exception, model and target are not passed on; all the callback learns is that this
     * request failed.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onLoadFinished?.invoke(false)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onLoadFinished?.invoke(true)
        return false
    }
}
