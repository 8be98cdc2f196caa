/*
 * A frame laid over a fragment's content that shows a centred spinner, a centred message, or
 * neither. showLoading, showError and showContent switch the two children so that at most one of
 * them is visible. hideState also hides the frame itself, and none of these methods makes it
 * visible again. Error text comes from the attached fragment's resources, or from the view's own
 * context while no fragment is attached.
 */
package app.ui.state

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The state a fragment shows over its content: loading (a spinner), an error (its message) or
 * nothing (the content below shows through).
 */
class StateView(context: Context) : FrameLayout(context) {

    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    private val message = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    private var fragment: Fragment? = null

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** The fragment whose resources give the messages. */
    fun attachFragment(fragment: Fragment): StateView = apply { this.fragment = fragment }

    fun setSize(height: Int, width: Int) {
        // Height comes first here but width comes first in ViewGroup.LayoutParams, so setSize(100,
        // 200) gives a frame 200 wide and 100 high.
        layoutParams = ViewGroup.LayoutParams(width, height)
    }

    fun showError(messageResId: Int) {
        progress.visibility = View.GONE
        message.text = fragment?.getText(messageResId) ?: context.getText(messageResId)
        message.visibility = View.VISIBLE
    }

    fun showLoading() {
        message.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }

    fun showContent() {
        progress.visibility = View.GONE
        message.visibility = View.GONE
    }

    fun hideState() {
        showContent()
        visibility = View.GONE
    }
}
