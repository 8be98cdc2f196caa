@file:JvmName("ImageLoadKt")

package app.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.imageload.ImageLoadState
import app.ui.loadImage

/**
 * Loads an image from the given URL into the `ImageView`.
 *
 * @param url the image URL.
 * @param width the image width; if not specified the measured width of the `ImageView` will be used.
 * @param placeholder a placeholder image passed on to the image loader; may be `null`.
 * @param callback an optional completion callback receiving a `Boolean` result.
 */
fun ImageView.loadImageFromUrl(
    url: String?,
    width: Int = 0,
    placeholder: Drawable? = null,
    state: ImageLoadState? = ImageLoadState.NONE,
    callback: ((Boolean) -> Unit)? = null,
) {
    // Every load from this function uses a fixed height ratio of 0.8.
    fun loadImage(desiredWidth: Int) {
        this.loadImage(
            imageUrl = url,
            width = desiredWidth,
            resolutionMultiplier = 0.8f,
            placeholderType = state,
            fallbackImage = placeholder,
            onImagePreloadStateChange = callback,
        )
    }

    when {
        // An explicit width wins. The load is posted, so it runs after the current call returns.
        width > 0 -> post { loadImage(desiredWidth = width) }
        // Width is already measured, so no layout pass is needed.
        measuredWidth > 0 -> post { loadImage(desiredWidth = measuredWidth) }
        // Reached only when measuredWidth is 0, so the load runs at once with width 0.
        ViewCompat.isLaidOut(this) && !isLayoutRequested -> loadImage(desiredWidth = measuredWidth)
        else -> {
            // Wait for the next layout pass so that the measured width is known
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so the load runs once, on the first layout change.
                        view.removeOnLayoutChangeListener(this)
                        loadImage(desiredWidth = measuredWidth)
                    }
                },
            )
        }
    }
}
