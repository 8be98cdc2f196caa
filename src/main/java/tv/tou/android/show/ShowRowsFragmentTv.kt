package tv.tou.android.show

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StateView
import ott.android.component.shared.viewmodels.OttBaseViewModel
import res.R
import ui.FocusHandler

/**
 * Base of the TV show page: its rows grid (the content view's rows_grid) and the row selected in it, the row view
 * models and focused views kept by row key, the view model from the graph (through the activity's factory), its
 * members set when attached, and a state view that shows loading while the page has no content (a click retries).
 * The TV shell hands it the back key.
 */
abstract class ShowRowsFragmentTv : Fragment(), FocusHandler {

    abstract val viewModel: OttBaseViewModel

    /** The rows' view models by row key, kept while the rows are rebuilt. */
    protected val viewModelMap = HashMap<String, Any>()

    /** The title of the card selected in each card row, by row key. */
    protected val textMap = HashMap<String, String>()

    private val focused = LinkedHashMap<String, Int>()

    private var stateView: StateView? = null

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    /** Sets the page's members; the page adds its own. */
    open fun injectDependencies() = Unit

    /** Back was pressed; true when the page used it. */
    open fun onBackPressed(): Boolean = false

    open fun onRowSelected(position: Int) = Unit

    open fun onContentPositionChanged(position: Int) = Unit

    /** The state view was clicked: the page loads again; the page adds what it loads. */
    open fun onRetry() = Unit

    fun gridView(): VerticalGridView = requireView().findViewById(R.id.rows_grid)!!

    fun findRowViewHolder(position: Int): RowPresenter.ViewHolder? {
        val grid = view?.findViewById<VerticalGridView>(R.id.rows_grid) ?: return null
        val holder = grid.findViewHolderForAdapterPosition(position) as? ItemBridgeAdapter.ViewHolder ?: return null
        return (holder.presenter as? RowPresenter)?.getRowViewHolder(holder.viewHolder)
    }

    /** Keeps the view focused in a row (row key to view id), the latest last. */
    fun saveFocusedView(focus: Pair<String, Int>) {
        focused.remove(focus.first)
        focused[focus.first] = focus.second
    }

    fun focusedViews(): Map<String, Int> = LinkedHashMap(focused)

    /** Shows the rows, or the loading state in their place. */
    fun setContentVisible(visible: Boolean) {
        stateView?.apply {
            if (visible) {
                hideState()
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                showLoading()
            }
        }
    }

    override fun handleBackPressed(): Boolean = onBackPressed()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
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

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Added after the page's own selection listener, which replaces the grid's listeners when it is set.
        gridView().addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                onRowSelected(position)
                onContentPositionChanged(position)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateView = null
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
