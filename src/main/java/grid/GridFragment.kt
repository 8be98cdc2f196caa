package grid

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.os.bundleOf
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannovo.ui.component.ComponentContainer
import fragments.RootBrowseFragment
import landing.CardPage
import live.LiveItem2
import page.PageItem

/**
 * The other version's TV grid page: the items of a page item (the program's category or collection at its path) or of a
 * live item (a lineup of the live page) as a grid of cards, [columns] wide; a card opens its page on the program's route.
 * With its header shown, the grid takes the page's title.
 */
class GridFragment : VerticalGridSupportFragment() {

    private var viewModel: GridViewModel? = null
    private val cards = ArrayObjectAdapter(RootBrowseFragment.CardPresenter())
    private var selected = 0
    private val columns get() = requireArguments().getInt(ARG_COLUMNS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gridPresenter = VerticalGridPresenter().apply { numberOfColumns = columns }
        adapter = cards
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            if (item is CardPage) startActivity(ComponentContainer.getInstance().getRouter().getLinkIntent(requireContext(), item.getPath()))
        }
        setOnItemViewSelectedListener(OnItemViewSelectedListener { _, item, _, _ -> selected = cards.indexOf(item).coerceAtLeast(0) })
        val model = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GridViewModel(ComponentContainer.getInstance().getOttRemoteService()) as T
        })[GridViewModel::class.java]
        viewModel = model
        model.contentList().observe(this) { list -> cards.setItems(list.getPageItems().orEmpty(), null) }
        if (requireArguments().getBoolean(ARG_SHOWS_HEADER)) model.popupContent().observe(this) { title = it.title }
        if (savedInstanceState == null || model.contentList().value == null) {
            val live = requireArguments().getParcelable<LiveItem2>(ARG_LIVE_ITEM)
            if (live != null) model.load(live) else model.load(GridPage(requireArguments().getString(ARG_PATH).orEmpty()))
        }
    }

    fun viewModel(): GridViewModel? = viewModel

    val isFirstRow: Boolean get() = selected < columns

    val isFirstColumn: Boolean get() = selected % columns == 0

    /** A header shown above the grid moved it: it lays out again. */
    fun notifyLayoutChanged() {
        view?.requestLayout()
    }

    /** Moves the selection one card the way of the D-pad key; false when the key is another or leaves the grid. */
    fun handleKeyDown(keyCode: Int): Boolean {
        val step = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> if (isFirstColumn) return false else -1
            KeyEvent.KEYCODE_DPAD_RIGHT -> if ((selected + 1) % columns == 0) return false else 1
            KeyEvent.KEYCODE_DPAD_UP -> -columns
            KeyEvent.KEYCODE_DPAD_DOWN -> columns
            else -> return false
        }
        if (selected + step !in 0 until cards.size()) return false
        selected += step
        setSelectedPosition(selected)
        return true
    }

    fun handleKey(keyCode: Int): Boolean = handleKeyDown(keyCode)

    /** A page passed by its key, the program's path. */
    class GridPage(private val path: String) : PageItem {
        override fun getId(): String = path
        override fun isLive(): Boolean = false
    }

    companion object {
        private const val ARG_PATH = "path"
        private const val ARG_LIVE_ITEM = "live_item"
        private const val ARG_COLUMNS = "columns"
        private const val ARG_SHOWS_HEADER = "shows_header"

        fun newInstance(pageItem: PageItem, columns: Int): GridFragment = forPageItem(pageItem, columns, false)

        fun forPageItem(pageItem: PageItem, columns: Int, showsHeader: Boolean): GridFragment = GridFragment().apply {
            arguments = bundleOf(ARG_PATH to pageItem.getId(), ARG_COLUMNS to columns, ARG_SHOWS_HEADER to showsHeader)
        }

        fun forLiveItem(liveItem: LiveItem2, columns: Int, showsHeader: Boolean): GridFragment = GridFragment().apply {
            arguments = bundleOf(ARG_LIVE_ITEM to liveItem, ARG_COLUMNS to columns, ARG_SHOWS_HEADER to showsHeader)
        }
    }
}
