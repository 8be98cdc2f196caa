/*
 * Loads remote images into ImageViews through Glide. loadImageFull resolves the hosting Activity,
 * rewrites the URL for the requested width, then builds one request by chaining private helpers
 * for the error image, listener, cross-fade, cache signature and placeholder before calling into.
 * loadImage and loadImageAfterLayout fix some of those options and forward to it. The placeholder
 * depends on ImageLoadState: the view's current drawable, a colour chosen by ImageRatio, or
 * nothing.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.device.ImageUrlResizer
import app.feed.ImageRatio
import app.image.ImageLoadListener
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.RequestBuilder as ImageRequest
import app.imageload.ImageLoadState
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import theme.ColorIds2

/* ============================================================
 *  Configuration (centralized defaults)
 * ============================================================ */

private object ImageDefaults {
    /** Default resolution multiplier. */
    const val badgeResMult = 0.8f
}

/* ============================================================
 *  Context utilities
 * ============================================================ */

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/* ============================================================
 *  Internal helpers (private)
 * ============================================================ */

/** Applies the fallback image. */
private fun ImageRequest<Drawable>.applyErrorOptions(
    fallbackImage: Drawable?
): ImageRequest<Drawable> =
    error(fallbackImage)

/** Configures placeholder based on placeholder type and image ratio. */
private fun ImageRequest<Drawable>.configurePlaceholder(
    placeholderType: ImageLoadState?,
    imageRatio: ImageRatio?,
    currentDrawable: Drawable?
): ImageRequest<Drawable> {
    return when (placeholderType) {
        // Reuses the drawable already on screen, so the old picture stays visible until the new
        // one arrives.
        ImageLoadState.PREVIOUS_IMAGE -> placeholder(currentDrawable)
        // Ratios other than SQUARE and POSTER, including null, use the default placeholder colour.
        ImageLoadState.LOADING -> when (imageRatio) {
            ImageRatio.SQUARE ->
                placeholder(ColorIds2.placeholderSquare)

            ImageRatio.POSTER ->
                placeholder(ColorIds2.placeholderPoster)

            else ->
                placeholder(ColorIds2.placeholderDefault)
        }

        else -> placeholder(null)
    }
}

/** Sets the cross-fade transition when enabled. */
private fun ImageRequest<Drawable>.applyTransition(
    isTransitionEnabled: Boolean
): ImageRequest<Drawable> =
    if (isTransitionEnabled) transition(DrawableTransitionOptions.withCrossFade()) else this

/** Sets the cache signature from the fetch time. */
private fun ImageRequest<Drawable>.applySignature(
    fetchTime: Long?
): ImageRequest<Drawable> =
    if (fetchTime != null) signature(ObjectKey(fetchTime)) else this

/** Loads the image into the ImageView. */
private fun ImageRequest<Drawable>.applyImage(imageView: ImageView) =
    into(imageView)

/* ============================================================
 *  Public API
 * ============================================================ */

/** Loads the image with placeholders, unless the hosting activity is missing or destroyed. */
fun ImageView.loadImageFull(
    imageUrl: String?,
    width: Int,
    resolutionMultiplier: Float = ImageDefaults.badgeResMult,
    placeholderType: ImageLoadState? = ImageLoadState.NONE,
    fallbackDrawable: Drawable? = null,
    ratio: ImageRatio? = null,
    isTransitionEnabled: Boolean = true,
    fetchTime: Long? = null,
    onLoadFinished: ((Boolean) -> Unit)? = null
) {
    // Walks the ContextWrapper chain up to an Activity; with no Activity, or a destroyed one,
    // nothing is loaded and onLoadFinished is never called.
    val activity = context.findActivity()
    val isDestroyed = activity == null || activity.isDestroyed
    if (isDestroyed) return

    // 1) Compute final URL for the requested width.
    val finalUrl = ImageUrlResizer.replaceSizePlaceholder(imageUrl, width, resolutionMultiplier)

    // 2) Build base request; the current image is kept only when it serves as placeholder.
    val glide = ImageLoader.with(this)
    // Clearing cancels any earlier request on this view and drops its image; it is skipped for
    // PREVIOUS_IMAGE because the current drawable is needed as the placeholder below.
    if (placeholderType != ImageLoadState.PREVIOUS_IMAGE) {
        glide.clear(this)
    }
    // The listener is attached here, before any of the later options are applied.
    val request = glide.load(finalUrl)
        .applyErrorOptions(fallbackDrawable)
        .listener(ImageLoadListener(context, onLoadFinished))
    if (placeholderType == ImageLoadState.PREVIOUS_IMAGE) {
        // A refresh that keeps the old picture visible is requested at low priority.
        request.priority(Priority.LOW)
    }

    // 3) Compose options and load.
    request
        .applyTransition(isTransitionEnabled)
        .applySignature(fetchTime)
        .configurePlaceholder(
            placeholderType = placeholderType,
            imageRatio = ratio,
            currentDrawable = drawable
        )
    // Glide shows the fallback when the loaded model is null; it reuses the placeholder drawable
    // if one was set, otherwise the placeholder resource id.
    if (request.placeholderDrawable != null) {
        request.fallback(request.placeholderDrawable)
    } else {
        request.fallback(request.placeholderId)
    }
    // into starts the load and binds it to this view.
    request
        .applyImage(this)
}

/**
 * Same as loadImageFull, but with the cross-fade turned off and no fetch-time cache signature.
 */
fun ImageView.loadImage(
    imageUrl: String?,
    width: Int,
    resolutionMultiplier: Float = ImageDefaults.badgeResMult,
    placeholderType: ImageLoadState? = ImageLoadState.NONE,
    fallbackImage: Drawable? = null,
    imageRatio: ImageRatio? = null,
    onImagePreloadStateChange: ((Boolean) -> Unit)? = null
) {
    return loadImageFull(
        imageUrl = imageUrl,
        width = width,
        resolutionMultiplier = resolutionMultiplier,
        placeholderType = placeholderType,
        fallbackDrawable = fallbackImage,
        ratio = imageRatio,
        isTransitionEnabled = false,
        onLoadFinished = onImagePreloadStateChange
    )
}

/* ============================================================
 *  Layout-aware loaders
 * ============================================================ */

/** Resets the view's layout bounds to 0x0, then loads the image. */
fun ImageView.loadImageAfterLayout(
    imageUrl: String?,
    width: Int,
    resolutionMultiplier: Float = ImageDefaults.badgeResMult,
    placeholderType: ImageLoadState? = ImageLoadState.NONE,
    imageRatio: ImageRatio? = null,
    onImagePreloadStateChange: ((Boolean) -> Unit)? = null
) {
    // The view's bounds are set to zero before the request is built.
    layout(0, 0, 0, 0)
    loadImage(
        imageUrl = imageUrl,
        width = width,
        resolutionMultiplier = resolutionMultiplier,
        placeholderType = placeholderType,
        imageRatio = imageRatio,
        onImagePreloadStateChange = onImagePreloadStateChange
    )
}
