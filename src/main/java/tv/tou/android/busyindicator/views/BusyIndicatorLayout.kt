/*
 * Shows a busy indicator only after a delay, so brief work never flashes it on screen. show()
 * posts one delayed runnable, and pendingShow keeps calls from stacking. hide() and detaching
 * cancel that runnable, which makes the view visible and sets clickable from
 * blockingUserInteractions.
 */
package tv.tou.android.busyindicator.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import res.Styleable

class BusyIndicatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Read when the delayed show fires, so a change made before then still applies.
     */
    var blockingUserInteractions: Boolean = true
    private var showDelayMillis: Long = 500L
    private var showRunnable: Runnable = Runnable {
        pendingShow = false
        visibility = VISIBLE
        isClickable = blockingUserInteractions
    }
    private var pendingShow = false

    fun hide() {
        pendingShow = false
        removeCallbacks(showRunnable)
        visibility = GONE
    }

    fun show() {
        // Extra calls while a show is pending do nothing, so the delay counts from the first call.
        if (!pendingShow) {
            postDelayed(showRunnable, showDelayMillis)
            pendingShow = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel a pending delayed show.
        removeCallbacks(showRunnable)
        pendingShow = false
    }

    companion object {}

    /**
     * Runs after the property initializers above, so theme values replace their defaults.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, Styleable.attrs,
            defStyleAttr, 0
        )
        try {
            blockingUserInteractions =
                typedArray.getBoolean(Styleable.BusyIndicatorLayout_blockingUserInteractions, true)
            showDelayMillis =
                typedArray.getInteger(Styleable.BusyIndicatorLayout_showDelayMillis, 500).toLong()
        } finally {
            typedArray.recycle()
        }
    }
}
