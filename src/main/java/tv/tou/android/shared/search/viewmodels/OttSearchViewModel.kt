/*
 * Runs a debounced content search driven by text changes and exposes its progress and results as
 * read-only StateFlows. Each change goes through onSearchTextChanged, which clears stale failures
 * or empty results, skips a repeat of a term that already succeeded and intercepts the debug url.
 * Any other term is checked for length and then either searched after a delay or cleared. A
 * successful search maps its results into SearchUiState and records whether the list was empty.
 * Result items report URLs through urlListener, which sends them to navigateToUri.
 */
package tv.tou.android.shared.search.viewmodels

import androidx.lifecycle.viewModelScope
import app.auth.TierSource
import app.search.ContentItem
import app.device.PlatformDetector
import dispatch.CoroutineDebouncer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import notify.MessageSink
import ott.android.component.shared.viewmodels.OttBaseViewModel
import search.results.toSearchResults
import search.TermSearch
import state.ActionStateFlow
import state.UiState
import search.model.SearchUiState

class OttSearchViewModel(
    private val searchRepository: TermSearch,
    private val userTierService: TierSource
) : OttBaseViewModel() {

    companion object {
        /**
         * The scheme depends on the device type, and onSearchTextChanged compares the raw term
         * against this whole string, so only an exact match counts.
         */
        private var debugUrl = "${if (!PlatformDetector.isStandardDevice()) "alphaapp" else "betaapp"}://debug"
    }

    /**
     * Last term accepted for searching, which retrySearch replays and the repeat check compares
     * against.
     */
    private var currentTerm: String? = null

    /**
     * Tracks the search call's UiState, which is read to spot failures and finished successes.
     */
    private val searchResults = ActionStateFlow<ContentItem>()

    private val resultsState: MutableStateFlow<SearchUiState> = MutableStateFlow(SearchUiState())
    private val noResults: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val termValid: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val debouncer = CoroutineDebouncer()
    /**
     * Handed to every result mapping, so a URL reported by a result item is routed to
     * navigateToUri.
     */
    private val urlListener = object : MessageSink {
        override fun onMessage(url: String) {
            navigateToUri(url)
        }
    }

    private fun updateTermValidity(term: String?): Boolean {
        // Null counts as length zero; for example " a " trims to one character and is invalid,
        // while "ab" is valid.
        termValid.value = (term?.trim()?.length ?: 0) >= 2
        return getTermValid().value
    }

    private suspend fun getSearchPrograms(term: String) {
        // The repository call runs first, and its result is passed on to publishSearchResult.
        searchResults.runWithEvents(
            { searchRepository.search(term) },
            { publishSearchResult(it) }
        )
    }

    private fun clearSearch() {
        searchResults.reset()
        // Also cancels any pending debounced search, so a term typed earlier cannot publish
        // results after the field was cleared.
        debouncer.cancel()
        resultsState.value = SearchUiState()
        noResults.value = false
    }

    private fun publishSearchResult(search: ContentItem): ContentItem {
        resultsState.value = search.toSearchResults(urlListener)
        // True only when the search returned an empty item list, which makes the next text change
        // reset everything first.
        noResults.value = search.items.isEmpty()
        return search
    }

    fun getSearchResults(): StateFlow<UiState<ContentItem>> = searchResults.state.asStateFlow()

    fun getNoResults(): StateFlow<Boolean> = noResults.asStateFlow()

    fun getTermValid(): StateFlow<Boolean> = termValid.asStateFlow()

    fun getResultsState(): StateFlow<SearchUiState> = resultsState.asStateFlow()

    fun onSearchTextChanged(term: String?) {
        // Clear content left over from an empty result or a failure
        if (getNoResults().value || getSearchResults().value is UiState.Failure) clearSearch()
        // Skips a repeat of the same non-empty term whose search already succeeded, such as a
        // submit right after the same text was typed.
        if (currentTerm == term && getSearchResults().value is UiState.Success && !currentTerm.isNullOrEmpty()) return
        if (term == debugUrl) { // the debug url goes to the navigation use case instead of a search
            uriNavigationUseCase.navigateBack()
            return
        }
        // Recorded only after the debug check, so the debug url never becomes the term that
        // retrySearch replays.
        currentTerm = term

        // Debounce the search when the trimmed term has at least two characters, otherwise clear
        if (updateTermValidity(term))
            term?.let {
                // The search is handed to the debouncer with a 500 ms delay and runs in
                // viewModelScope, so it ends with the view model.
                debouncer.debounce(500L, viewModelScope, ::getSearchPrograms).invoke(term)
            }
        else clearSearch()
    }

    // Runs the search again with the current term
    fun retrySearch() {
        // With a null currentTerm the validity check fails and the search is cleared instead of
        // run.
        onSearchTextChanged(currentTerm)
    }
}
