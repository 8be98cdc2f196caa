/*
 * Live-event time bar that moves one thumb view along with the seek position. The thumb id is read
 * in init, the view is found in the parent on attach, and setDuration stores the duration. Each
 * seek move becomes a fraction of that duration, then an x inset by half the thumb width. The
 * thumb is clamped to the time bar's own span, not to bound views.
 */
package tv.tou.android.video.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syvetro.fx.player.skins.views.LiveEventTimeBarView
import gestures.TimeBarListener
import tv.tou.android.video.R
import tv.tou.android.video.VideoStyleableAttrs

class TimeToEdgeLiveEventTimeBar @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LiveEventTimeBarView(context, attributeSet, defStyleAttr) {

    private var thumbView: View? = null

    /**
     * Null until setDuration runs; until then ms returns 0.
     */
    private var duration: Long? = null

    private var thumbHalfWidth = 0f

    private var thumbViewId = -1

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
            }
        )
        addTimeBarListener(timeBarListener)
    }

    // Fraction of the duration reached by the given position, 0 while the duration is unknown
    private fun ms(position: Long): Float {
        val d = duration ?: return 0f
        return position.toFloat() / d
    }

    /**
     * With x 20, width 300 and half width 10, a fraction of 0.5 gives 30 + 0.5 × 280 = 170.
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

    private fun findThumbView() {
        if (thumbViewId != -1) {
            // Resolved on attach, because the parent is not set during init; an id of -1 skips the
            // lookup.
            thumbView = parent.let {
                (it as? View)?.findViewById(thumbViewId)
            }
        }
    }

    private fun readAttributes() {
        attributeSet?.let {
            context.obtainStyledAttributes(it, VideoStyleableAttrs.ONE_ATTR).also { typedArray ->
                thumbViewId = typedArray.getResourceId(VideoStyleableAttrs.SEVENTH_ATTR_INDEX, -1)
            }.recycle()
        }
    }

    // Centers the view on the progress and keeps it within the time bar
    private fun updateThumbPosition(view: View, percent: Float) {
        // Views that are not yet measured are skipped, because their width is needed below.
        if (view.width == 0) {
            return
        }

        val onX = onX(percent)

        // Keeps the thumb's left edge at or after the bar's left edge, and its right edge at or
        // before the bar's right edge.
        val minX = x
        val maxX = x + width - view.width

        val x = onX - view.width / 2

        view.x = x.coerceIn(minX, maxX)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findThumbView()
    }

    /**
     * The duration is stored before super is called, so the next seek move uses the new value.
     */
    override fun setDuration(value: Long) {
        duration = value
        super.setDuration(value)
    }
}
