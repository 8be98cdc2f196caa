/*
 * Hosts the search screen: binds its layout to OttSearchViewModel, forwards every query change and
 * submit to onSearchTextChanged, and renders the view model's results state. onViewCreated
 * configures the SearchView, the results list and styling, and then starts collecting results.
 * Each emitted state is handed to the list adapter, toggles the list's visibility and is announced
 * to accessibility services as a result count. The binding lives only between onCreateView and
 * onDestroyView. The keyboard is shown whenever the search input gains focus while the fragment is
 * visible.
 */
package tv.tou.android.shared.search.views

import app.accessibility.A11yService
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import base.BaseViewModelFragment
import app.databinding.SearchBinding
import decoration.PaddingDecoration
import app.device.PlatformDetector
import extensions.collectWithLifecycle
import extensions.setupAccessibility
import app.databinding3.DimenIds
import resources.ids.StringResIds
import resources.ids.TimeStringIds
import javax.inject.Inject
import app.resources.ResourceProvider
import theme.ColorIds
import theme.FontIds
import app.search2.SearchResultsAdapter as OttSearchRecyclerViewAdapter
import tv.tou.android.shared.search.viewmodels.OttSearchViewModel
import visibility.toVisibility

class OttSearchFragment : BaseViewModelFragment<OttSearchViewModel>() {

    @Inject
    lateinit var a11yService: A11yService

    @Inject
    lateinit var resourcesService: ResourceProvider

    private var _binding: SearchBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; listeners that
     * may fire later use _binding with safe calls instead.
     */
    private val binding: SearchBinding get() = _binding!!

    override val viewModel: OttSearchViewModel by viewModels()

    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // The submitted text goes through the same path as typing, so the view model's repeat
            // check stops an already shown term from being searched again.
            provideViewModel().onSearchTextChanged(query)
            _binding?.searchInput?.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Every keystroke is forwarded; the delay and the minimum length are handled by the
            // view model.
            provideViewModel().onSearchTextChanged(newText)
            return true
        }
    }

    fun provideViewModel(): OttSearchViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Legacy devices get the status bar color here, and applyStyling sets it again for every
        // device later.
        if (PlatformDetector.isLegacyDevice())
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorIds.statusBar)
        _binding = SearchBinding.inflate(inflater, container, false)
        binding.setViewModel(provideViewModel())
        // Ties binding updates to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds before the reference is dropped, so the binding no longer holds the destroyed
        // view.
        binding.unbind()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        limitSearchLength()
        // Must run before collectSearchResults, because the collector casts the list's adapter to
        // OttSearchRecyclerViewAdapter and that cast fails if no adapter is set.
        setupRecyclerView()
        hideSearchIcon()
        applyStyling()
        collectSearchResults()

        binding.iconImage.setOnClickListener(::navigateBack)
        binding.actionButton.setOnClickListener(::clearSearchText)
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun clearSearchText(view: View) {
        // Setting an empty query fires onQueryTextChange with "", which the view model treats as
        // an invalid term and clears the results.
        _binding?.searchInput?.setQuery("", false)
    }

    private fun collectSearchResults() {
        provideViewModel().getResultsState().collectWithLifecycle(viewLifecycleOwner) { state ->
            binding.resultsList.also {
                (it.adapter as OttSearchRecyclerViewAdapter).submitSearchState(state)
                // The list is hidden whenever the state has no items.
                it.visibility = state.items.isNotEmpty().toVisibility()
            }
            // Runs for every emitted state, including empty ones, so a count of zero is announced
            // too.
            announceResultCount(state.items.size)
        }
    }

    private fun setupSearchView() {
        binding.searchInput.apply {
            setOnQueryTextFocusChangeListener(::onQueryFocusChanged)
            setOnQueryTextListener(queryListener)
            // Gaining focus here calls onQueryFocusChanged, which is what brings up the keyboard
            // when the screen opens.
            requestFocus() // focus the search input by default
        }
    }

    private fun onQueryFocusChanged(view: View, hasFocus: Boolean) {
        // The keyboard is requested only while the fragment is visible, and only for the view that
        // actually holds focus.
        if (hasFocus && isVisible) {
            view.findFocus()?.let {
                showKeyboard(it)
            }
        }
    }

    private fun showKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 1)
    }

    private fun setupRecyclerView() {
        binding.resultsList.apply {
            adapter = OttSearchRecyclerViewAdapter()
            // Adds vertical spacing between result rows.
            addItemDecoration(PaddingDecoration(vertical = DimenIds.resultSpacing))
            setupAccessibility()
        }
    }

    private fun hideSearchIcon() {
        // The SearchView's built-in magnifier icon is looked up by its appcompat id and hidden
        // only when it is an ImageView, also removing it from accessibility and focus.
        val searchIcon = binding.searchInput.findViewById<View>(androidx.appcompat.R.id.search_mag_icon)
        searchIcon?.let {
            if (it is ImageView) {
                searchIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                searchIcon.visibility = View.GONE
                searchIcon.isClickable = false
                searchIcon.isFocusable = false
            }
        }
    }

    private fun limitSearchLength() {
        // The SearchView's inner EditText; the non-null assertion throws if the layout lacks it.
        val editText = binding.searchInput.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)!!
        val intent = InputFilter.LengthFilter(100)
        // The existing filters are kept and a 100-character cap is appended.
        editText.filters = editText.filters.plus(intent)
    }

    private fun applyStyling() {
        // The same inner EditText as in limitSearchLength gets the search font.
        val editText = binding.searchInput.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        editText.typeface = ResourcesCompat.getFont(
            requireContext(),
            FontIds.searchText
        )
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorIds.statusBar)
    }

    private fun announceResultCount(resultsNumber: Int) {
        // resultsNumber is passed in both of the last two arguments, so the announced string is
        // chosen and filled in from the result count.
        a11yService.announce(resourcesService.getQuantityString(StringResIds.labelSubtitle, TimeStringIds.resultCount, resultsNumber, resultsNumber))
    }
}
