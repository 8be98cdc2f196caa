/*
 * An image view that loads a remote image with Glide at a size derived from its own measured width
 * or height. XML attributes read in init set the placeholder drawable, the placeholder behaviour
 * and which dimension drives the size. A load starts on the first measure pass and again each time
 * the low-resolution URL is set. Each load rewrites the URL through ImageUrlBuilder, picks a
 * request variant by placeholder type and cross-fades into the view. Load results are forwarded to
 * imageLoadedSignal.
 */
package tv.tou.android.shared.views.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import ca.cbc.android.cbctv.R.styleable as StyleableResources
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.syvetro.fx.core.models.DefaultLogServiceTag
import ca.cbc.android.cbctv.R.drawable as DrawableResources
import app.events.EventListenerRegistry
import com.bumptech.glide.Glide as GlideApp
import com.bumptech.glide.RequestBuilder as GlideRequest
import app.image.ImageLoadListener as ImageRequestListener
import imageurl.ImageUrlBuilder
import javax.inject.Inject
import app.logging2.Logger
import app.imageload.ImageLoadState
import player.layout.SpecificSize
import tv.tou.android.shared.exceptions.ImageException

class TouTvHighResolutionImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : InjectableImageViewBase(context, attrs, defStyleAttr) {
    @Inject lateinit var loggerService: Logger

    /**
     * Read by chooseRequest at load time, so a change only affects the next load.
     */
    private var placeholderType = ImageLoadState.LOADING
    private var placeholderResId = -1
    /**
     * Receives the Boolean passed by ImageLoadListener's callback for every request built here.
     */
    private val imageLoadedSignal = EventListenerRegistry<Boolean>()
    private var lowResolutionImageUrl: String = ""
    private var resizeMode: SpecificSize = SpecificSize.SPECIFIC_WIDTH

    init {
        attrs?.let {
            // Missing attributes fall back to the 16x9 placeholder and to integer 0 for both type
            // and mode. recycle sits in finally so the array is released even if fromValue or
            // fromId throws.
            val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableResources.TouTvHighResolutionImageView, 0, 0)

            try {
                placeholderResId = typedArray.getResourceId(StyleableResources.TouTvHighResolutionImageView_placeholderImage, DrawableResources.ic_molecule_placeholder_16x9)
                placeholderType = ImageLoadState.fromValue(typedArray.getInteger(StyleableResources.TouTvHighResolutionImageView_placeholderType, 0))
                resizeMode = SpecificSize.fromId(typedArray.getInteger(StyleableResources.TouTvHighResolutionImageView_resizeMode, 0))
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Every request variant starts here, so each one reports its result to imageLoadedSignal.
     */
    private fun buildGlideRequest(url: String): GlideRequest<Drawable> {
        return GlideApp.with(this)
            .load(url)
            .listener(ImageRequestListener(context) { imageLoadedSignal.notifyListeners(it) })
    }

    /**
     * Order matters: NONE is checked first. PREVIOUS_IMAGE drops the placeholder only while the
     * view still holds a drawable. With no drawable, or for any other state such as LOADING, the
     * placeholder drawable is set.
     */
    private fun chooseRequest(url: String): GlideRequest<Drawable> {
        return when {
            placeholderType == ImageLoadState.NONE -> buildUntransformedRequest(url)
            placeholderType == ImageLoadState.PREVIOUS_IMAGE && drawable != null -> buildGlideRequest(url)
            else -> buildPlaceholderRequest(url, placeholderResId)
        }
    }

    private fun buildPlaceholderRequest(url: String, placeholderResId: Int): GlideRequest<Drawable> {
        return buildGlideRequest(url)
            .placeholder(placeholderResId)
    }

    /**
     * For NONE, the request has neither a placeholder nor Glide's transformations.
     */
    private fun buildUntransformedRequest(url: String): GlideRequest<Drawable> {
        return buildGlideRequest(url)
            .dontTransform()
    }

    // Requests an image sized to a fraction of the measured width or height.
    private fun loadScaledImage() {
        val viewMeasuredSize = when (resizeMode) {
            SpecificSize.SPECIFIC_WIDTH -> measuredWidth
            SpecificSize.SPECIFIC_HEIGHT -> measuredHeight
        }
        // Example: a measured width of 400 in SPECIFIC_WIDTH gives 340f, sent as 340. An
        // unmeasured view gives 0 and returns without loading, and the first onMeasure retries.
        val scaledSize = viewMeasuredSize * SCALE_PERCENTAGE
        if (scaledSize <= 0) {
            return
        }

        val imageUrl = ImageUrlBuilder.buildResizedUrl(lowResolutionImageUrl, scaledSize.toInt(), resizeMode)
        // Only exceptions thrown while building or starting the request are caught here; they are
        // logged as ImageException, not rethrown.
        try {
            chooseRequest(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(this)
        } catch (e: Exception) {
            loggerService.logError(TAG, ImageException(e))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The image is loaded once the view gets its first size.
        val needToLoadImage = measuredWidth <= 0 && measuredHeight <= 0

        // The flag is taken before super.onMeasure because super sets the measured size; checked
        // afterwards, it would not be true even on the first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (needToLoadImage) {
            loadScaledImage()
        }
    }

    /**
     * If the view is not measured yet, this load returns early and the first onMeasure performs
     * it.
     */
    fun setLowResolutionImageUrl(url: String) {
        lowResolutionImageUrl = url

        loadScaledImage()
    }

    /**
     * Only stores the type; the current image is not reloaded.
     */
    fun setPlaceholderType(placeholderType: ImageLoadState) {
        this.placeholderType = placeholderType
    }

    companion object {
        private val TAG = DefaultLogServiceTag
            .create("Image", TouTvHighResolutionImageView::class.java.simpleName)

        private const val SCALE_PERCENTAGE = 0.85f
    }
}
