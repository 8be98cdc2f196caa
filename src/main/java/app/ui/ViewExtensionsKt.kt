package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.util2.orFalse

/**
 * Registers a window insets listener that calls [f] with the view, the window insets, and
 * the padding and margins the view had when this function was called.
 *
 * Insets are requested right away if the view is attached to a window, otherwise as soon
 * as it attaches.
 */
public fun View.applyInitialInsets(
    f: (View, WindowInsetsCompat, Padding, Insets) -> Unit,
) {
    // Captured once, before the listener is registered
    val initialPadding = readInitialPadding()
    // Padding and margins are read once here, so each inset dispatch starts from these values
    // rather than from values an earlier dispatch already changed.
    val initialMargin = readInitialMargin()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, windowInsets: WindowInsetsCompat ->
        dispatchInsets(f, initialPadding, initialMargin, view, windowInsets)
    }

    // Insets only reach an attached view, so a detached view waits for attach before requesting
    // them.
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Removed on first attach so the request runs once, not on every reattach.
                this@applyInitialInsets.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        }) // End addOnAttachStateChangeListener
    }
}

/**
 * Returns the insets it was given, so this listener does not consume them.
 */
private fun dispatchInsets(
    f: (View, WindowInsetsCompat, Padding, Insets) -> Unit,
    initialPadding: Padding,
    initialMargin: Insets,
    view: View,
    windowInsets: WindowInsetsCompat,
) = windowInsets.also {
    f.invoke(view, windowInsets, initialPadding, initialMargin)
}

/**
 * Runs [block] right away if the view's [View.getWidth] or [View.getHeight] is positive,
 * otherwise posts it to the view's message queue.
 */
public fun View.runWhenSized(block: () -> Unit) {
    // Either dimension being positive counts as sized. A posted block runs once later and is not
    // re-checked.
    if (width > 0 || height > 0) {
        block()
    } else {
        post { block() }
    }
}

/** @see [runWhenSized] */
public fun runIfVisible(view: View?, block: () -> Unit) {
    // Only a non-null VISIBLE view runs the block. INVISIBLE and GONE skip it.
    if (view?.let { it.visibility == View.VISIBLE }.orFalse()) {
        block()
    }
}

/**
 * Layout params that are null or lack margins give zero on every side.
 */
public fun View.readInitialMargin(): Insets {
    return Insets(
        left = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        top = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        right = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        bottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
    )
}

public fun View.readInitialPadding(): Padding =
    Padding(paddingLeft, paddingTop, paddingRight, paddingBottom)

/**
 * Programmatically constrain a [View] to the parent by all four sides.
 * If the layout params aren't [ConstraintLayout.LayoutParams] then nothing happens.
 */
public fun View.matchParentConstraints() {
    if (layoutParams is ConstraintLayout.LayoutParams) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.topToTop = ConstraintSet.PARENT_ID
        params.bottomToBottom = ConstraintSet.PARENT_ID
        params.startToStart = ConstraintSet.PARENT_ID
        params.endToEnd = ConstraintSet.PARENT_ID

        layoutParams = params
    }
}

/**
 * Adds system bar insets to the padding passed in, e.g. initial top 8 plus a 24 status bar gives
 * 32. Passing the initial padding keeps repeated dispatches from stacking.
 */
internal fun View.applyInsetPadding(
    initialPadding: Padding,
    windowInsets: WindowInsetsCompat,
) {
    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).let { insets ->
        setPadding(
            initialPadding.left + insets.left,
            initialPadding.top + insets.top,
            initialPadding.right + insets.right,
            initialPadding.bottom + insets.bottom,
        )
    }
}
