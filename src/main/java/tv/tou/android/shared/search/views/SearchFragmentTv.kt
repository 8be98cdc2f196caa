package tv.tou.android.shared.search.views

import android.content.Context
import androidx.leanback.app.CbcSearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationActions
import cards.CardPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.Result
import search.TermSearch
import search.results.toSearchResults

/**
 * The TV search page (the TV graph's search destination): the leanback search screen, whose provider searches the
 * program's catalogue for each term the viewer types and lists the results as cards; a card opens its link.
 */
class SearchFragmentTv : CbcSearchSupportFragment(), CbcSearchSupportFragment.SearchResultProvider {

    lateinit var search: TermSearch

    lateinit var uriNavigationUseCase: NavigationActions

    private val results by lazy { ArrayObjectAdapter(CardPresenter(requireContext(), uriNavigationUseCase)) }

    private var pending: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        di.inject(this)
        setSearchResultProvider(this)
    }

    override fun getResultsAdapter(): ObjectAdapter = results

    override fun onQueryTextChange(newQuery: String): Boolean = load(newQuery)

    override fun onQueryTextSubmit(query: String): Boolean = load(query)

    /** A blank term clears the results; a term's results replace the earlier term's, whose search is dropped. */
    private fun load(term: String): Boolean {
        pending?.cancel()
        pending = lifecycleScope.launch {
            val found = if (term.isBlank()) null else search.search(term.trim())
            results.setItems((found as? Result.Success)?.value?.toSearchResults(null)?.items.orEmpty(), null)
            resultsAvailable()
        }
        return true
    }

    companion object {
        /** The page with [columns] result columns and [padding] beside the results, as the other version's TV search screen shows it. */
        fun newInstance(columns: Int, padding: Int) =
            SearchFragmentTv().apply { arguments = CbcSearchSupportFragment.createArgs(columns, padding) }
    }
}
