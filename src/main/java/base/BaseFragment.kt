package base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import keyboard.KeyboardUtils
import tv.tou.android.busyindicator.views.BusyIndicatorLayout
import tv.tou.android.shared.viewmodels.ScopedViewModel

/**
 * Base of the TV account screens (sign-in, sign-up, sign-in choice): the screen's view model (from the graph
 * through the activity's factory), its view as the screen inflates it, under a busy indicator that
 * [showLoading] shows while the screen works.
 */
abstract class BaseFragment : Fragment() {

    abstract val viewModel: ScopedViewModel

    private var busyIndicator: BusyIndicatorLayout? = null

    abstract fun onInflateView(inflater: LayoutInflater, container: ViewGroup?): View?

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = onInflateView(inflater, container) ?: return null
        val indicator = BusyIndicatorLayout(inflater.context).apply {
            visibility = View.GONE
            addView(ProgressBar(context), FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))
        }
        busyIndicator = indicator
        return FrameLayout(inflater.context).apply {
            addView(content)
            addView(indicator, FrameLayout.LayoutParams(MATCH, MATCH))
        }
    }

    /** Shows the busy indicator over the screen (it blocks the screen's views) or hides it. */
    fun showLoading(loading: Boolean) {
        if (loading) busyIndicator?.show() else busyIndicator?.hide()
    }

    /** A view of the form was used to submit it: the keyboard goes away. */
    fun onViewClicked(view: View) {
        KeyboardUtils.hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        busyIndicator = null
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    private companion object {
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
