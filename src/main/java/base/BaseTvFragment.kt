package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.state.StateView
import errors.ScreenError
import ott.android.component.shared.viewmodels.OttBaseViewModel

/**
 * Base of a TV page shown on its own (LiveEventFragmentTv): its view model from the graph (through the activity's
 * factory), its members set by the activity's component when it is attached, and its content under a state view that
 * shows loading or an error; a click on the error retries.
 */
abstract class BaseTvFragment : Fragment() {

    private var stateView: StateView? = null

    abstract fun getViewModel(): OttBaseViewModel

    abstract fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View

    /** The error was clicked: the page loads again; the page adds what it loads. */
    open fun onRetry() {
        stateView?.hideState()
    }

    /** The page is left; the page adds how. */
    open fun close() {}

    fun showLoading(loading: Boolean) {
        stateView?.apply {
            if (loading) {
                visibility = View.VISIBLE
                showLoading()
            } else {
                hideState()
            }
        }
    }

    fun showErrorState(error: ScreenError) {
        stateView?.apply {
            visibility = View.VISIBLE
            showError(error.messageResId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        di.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = createContentView(inflater, container)
        val state = StateView(inflater.context).attachFragment(this).apply {
            visibility = View.GONE
            setOnClickListener { onRetry() }
        }
        stateView = state
        return FrameLayout(inflater.context).apply {
            addView(content)
            addView(state, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateView = null
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
