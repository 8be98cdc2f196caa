/*
 * Time bar that moves up to two thumb views along with the seek position. Attribute ids are read
 * in init, the views are looked up in the parent on attach, and setDuration stores the duration
 * that positions are divided by. On each seek move, the position becomes a fraction of the
 * duration. That fraction maps to an x between the bar's ends, inset by half the thumb width. Each
 * thumb is centered there and clamped between the bound views, or the parent's edges when no bound
 * is set.
 */
package tv.tou.android.video.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.syvetro.fx.player.skins.views.DefaultTimeBarView
import gestures.TimeBarListener
import tv.tou.android.video.R
import tv.tou.android.video.VideoStyleableAttrs

class SeekThumbnailDefaultTimeBar @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBarView(context, attributeSet, defStyleAttr) {

    private var thumbView: View? = null

    private var secondaryThumbView: View? = null

    private var leftBoundView: View? = null

    private var rightBoundView: View? = null

    /**
     * Null until setDuration runs; until then ms returns 0, which keeps the thumbs at the start.
     */
    private var duration: Long? = null

    private var thumbHalfWidth = 0f

    /**
     * -1 means the attribute was not set, and the matching view is never looked up.
     */
    private var thumbViewId = -1

    private var secondaryThumbViewId = -1

    private var leftBoundViewId = -1

    private var rightBoundViewId = -1

    init {
        readAttributes()
        initThumbHalfWidth()
        setupPositionListener()
    }

    private fun setupPositionListener() {
        val timeBarListener = TimeBarListener(
            onSeekMove = { position ->
                val percent = ms(position)
                thumbView?.let { updateThumbPosition(it, percent) }
                secondaryThumbView?.let { updateThumbPosition(it, percent) }
            }
        )
        addTimeBarListener(timeBarListener)
    }

    // Fraction of the duration reached by the given position, 0 while the duration is unknown
    private fun ms(position: Long): Float {
        val d = duration ?: return 0f
        // For example, position 30000 of duration 120000 gives 0.25.
        return position.toFloat() / d
    }

    /**
     * Linear map from a fraction to x in the parent's coordinates. With x 0, width 500 and half
     * width 10, a fraction of 0.25 gives 10 + 0.25 × 480 = 130.
     */
    private fun onX(percent: Float): Float {
        val startX = x + thumbHalfWidth
        val endX = x + width - thumbHalfWidth

        return startX + percent * (endX - startX)
    }

    private fun initThumbHalfWidth() {
        val thumbWidth = resources.getDimensionPixelSize(R.dimen.seek_thumb_width)

        thumbHalfWidth = thumbWidth / 2f
    }

    private fun findThumbViews() {
        if (thumbViewId != -1) {
            // The lookup searches from the parent, so the thumbs must be inside the same parent.
            // It runs on attach because the parent is not set during init.
            thumbView = parent.let {
                (it as? View)?.findViewById(thumbViewId)
            }
        }

        if (secondaryThumbViewId != -1) {
            secondaryThumbView = parent.let {
                (it as? View)?.findViewById(secondaryThumbViewId)
            }
        }
    }

    private fun findBoundViews() {
        if (leftBoundViewId != -1) {
            leftBoundView = parent.let {
                (it as? View)?.findViewById(leftBoundViewId)
            }
        }

        if (rightBoundViewId != -1) {
            rightBoundView = parent.let {
                (it as? View)?.findViewById(rightBoundViewId)
            }
        }
    }

    private fun readAttributes() {
        attributeSet?.let {
            // The typed array is recycled right after the ids are read.
            context.obtainStyledAttributes(it, VideoStyleableAttrs.SIZE_ATTRS).also { typedArray ->
                thumbViewId = typedArray.getResourceId(VideoStyleableAttrs.SIXTH_ATTR_INDEX, -1)
                secondaryThumbViewId = typedArray.getResourceId(VideoStyleableAttrs.FIFTH_ATTR_INDEX, -1)
                leftBoundViewId = typedArray.getResourceId(VideoStyleableAttrs.FOURTH_ATTR_INDEX, -1)
                rightBoundViewId = typedArray.getResourceId(VideoStyleableAttrs.THIRD_ATTR_INDEX, -1)
            }.recycle()
        }
    }

    // Centers the view on the progress and keeps it between the bound views, or its parent when no bound is set
    private fun updateThumbPosition(view: View, percent: Float) {
        // Views that are not yet measured are skipped, because their width is needed for centering
        // and clamping.
        if (view.width == 0) {
            return
        }

        val onX = onX(percent)

        val parentView = view.parent as ViewGroup

        // Without bound views, the thumb stays between 0 and the parent's width minus its own
        // width. A right bound keeps the thumb's right edge at or before that bound's right edge.
        val minX = leftBoundView?.x ?: 0f

        val maxX = rightBoundView?.let { rightView ->
            rightView.x + rightView.width - view.width
        } ?: (parentView.width - view.width).toFloat()

        // For example, onX 130 with a view width of 40 gives 110 before clamping.
        val x = onX - view.width / 2

        view.x = x.coerceIn(minX, maxX)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findThumbViews()
        findBoundViews()
    }

    /**
     * The duration is stored before super is called, so the next seek move divides by the new
     * value.
     */
    override fun setDuration(value: Long) {
        duration = value
        super.setDuration(value)
    }
}
