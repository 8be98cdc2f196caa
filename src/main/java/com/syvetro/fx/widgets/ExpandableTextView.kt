/*
 * Tracks whether the view's laid-out text ends in an ellipsis and reports each change to callbacks
 * registered under string keys. The state is computed from the layout's last line. It is first
 * computed once the view has been laid out. It is computed again when setText brings text that is
 * not a shortened form of the last full text. Callbacks fire only when the computed state differs
 * from the stored one, and measuring can force a zero height when the view was set up with zero
 * max lines.
 */
package com.syvetro.fx.widgets

import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import resources.R
import java.util.concurrent.ConcurrentHashMap

/**
 * A [TextView] that notifies listeners when its text becomes ellipsized.
 */
class ExpandableTextView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Starts false, so a first check that finds no ellipsis notifies nobody.
     */
    private var ellipsized = false
    private var animating = false

    /**
     * Last text accepted as complete; setText compares incoming text against it to recognise
     * truncated copies.
     */
    private var fullText: CharSequence? = null

    private var wrapContent = false
    private var expandedListeners = ConcurrentHashMap<String, (Boolean) -> Unit>()
    private var collapsedListeners = ConcurrentHashMap<String, (Boolean) -> Unit>()
    /**
     * Keyed by id, so a second registration with the same id replaces the first; the concurrent
     * map lets notifyListeners iterate without ConcurrentModificationException if the map changes
     * meanwhile.
     */
    private var ellipsizedListeners = ConcurrentHashMap<String, (Boolean) -> Unit>()

    private val expandInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    private val collapseInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    /**
     * Read once at construction, after the superclass has applied XML attributes, so later
     * setMaxLines calls do not change it.
     */
    private var collapsedMaxLines = maxLines

    /**
     * Set from the animationDuration styled attribute, or 400 when the attribute is absent; stays
     * 0 when the view is built without attributes.
     */
    var animationDuration: Int = 0

    init {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, 0, 0)
            try {
                animationDuration = a.getInt(R.styleable.ExpandableTextView_animationDuration, 400)
            } finally {
                // The typed array must be recycled, and finally ensures this even if reading
                // throws.
                a.recycle()
            }
        }

        // A valid layout already exists only if the view is laid out with no pending request;
        // otherwise the check waits for the first layout change.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            onLayoutReady(this)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so later relayouts do not rerun the check
                    // through this path.
                    view.removeOnLayoutChangeListener(this)
                    onLayoutReady(this@ExpandableTextView)
                }
            })
        }
    }

    private fun setEllipsized(value: Boolean) {
        if (ellipsized != value) {
            ellipsized = value
            notifyListeners(ellipsizedListeners, value)
        }
    }

    private fun updateEllipsizedState() {
        // Before the first layout there is no Layout, and the stored state is left unchanged.
        val layout = layout ?: return
        val lines = layout.lineCount
        // Only the last line counts: with 3 lines cut on the third, getEllipsisCount(2) > 0 gives
        // true, and zero lines give false.
        setEllipsized(lines > 0 && layout.getEllipsisCount(lines - 1) > 0)
    }

    private fun <T> notifyListeners(
        listenerMap: ConcurrentHashMap<String, (T) -> Unit>,
        newValue: T
    ) {
        listenerMap.forEach {
            val listener = it.value
            listener(newValue)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Collapsed to zero lines: measure with an exact height of 0
        super.onMeasure(
            widthMeasureSpec,
            if (collapsedMaxLines == 0 && !wrapContent && !animating) MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.EXACTLY
            ) else heightMeasureSpec
        )
    }

    /**
     * Adds a custom listener to be notified when the ellipsized state is changed. A string uniqueId must be provided
     * to ensure listeners don't get added multiple times.
     */
    fun addEllipsizedListener(uniqueId: String, onIsEllipsizedChanged: (Boolean) -> Unit) {
        ellipsizedListeners[uniqueId] = onIsEllipsizedChanged
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Null or empty text leaves fullText and the ellipsized state untouched.
        if (text.isNullOrEmpty()) return
        // With fullText "Hello world, again", setting "Hello worl…" is a truncation of it, so
        // nothing is rechecked.
        if (!fullText.isNullOrEmpty() && fullText!!.startsWith(text.toString().removeSuffix("…"))) return
        // Any text that is not a prefix of fullText becomes the new full text.
        fullText = text
        updateEllipsizedState()
    }

    companion object {
        /**
         * Both the immediate path and the layout listener in init go through this helper.
         */
        private fun onLayoutReady(view: ExpandableTextView) {
            view.updateEllipsizedState()
        }
    }

}
