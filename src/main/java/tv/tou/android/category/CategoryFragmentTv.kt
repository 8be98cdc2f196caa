/*
 * Shows one category on TV as a header card above a lineup of items. Focus moving down out of the
 * header slides the header and lineup upward and shows item details; focus moving up or Back puts
 * the lineup and header back. A global focus listener restyles the header card and expands or
 * collapses the lineup when focus crosses between the two areas. The view model supplies category
 * state and item details as flows. Header visibility and the selected carousel item key are saved
 * in the instance state and reapplied after each successful category load.
 */
package tv.tou.android.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import categories.BaseCategoryFragment
import categories.CategoryFragmentTvArgs
import categories.applyColorTheme
import categories.bindCategory
import categories.bindItemDetails
import categories.collectionQuestion
import categories.masterQuestion

import extensions.collectWithLifecycle

import databinding.FragmentCategoryTvBinding

import app.lineup.CardItem as ItemDetails

import di.inject

import app.device.currentDeviceConfig

import drawables.GradientBackgroundDrawable

import expansion.ExpansionState

import collection.Collection2

import res.R

import state.UiState

import theme.HeaderTheme

import ui.ParentTabHost
import ui.isChildOf

import app.util2.orFalse

import tv.tou.android.category.viewmodels.OttCategoryViewModel
import tv.tou.android.category.views.CategoryLayout
import tv.tou.android.home.views.MainPageFragment
import tv.tou.android.shared.views.applyExpansion

class CategoryFragmentTv : BaseCategoryFragment() {
    private val args: CategoryFragmentTvArgs by navArgs()

    override val viewModel: OttCategoryViewModel by viewModels()

    private var _binding: FragmentCategoryTvBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: FragmentCategoryTvBinding
        get() = _binding!!

    /**
     * Null when the view is destroyed or the container holds no lineup fragment, so every caller
     * uses a safe call.
     */
    private val lineupFragment: CategoryLineupFragmentTv?
        get() = _binding?.lineupContainer?.getFragment<CategoryLineupFragmentTv>()

    // Saved across configuration changes.
    private var isHeaderShowing: Boolean = true

    // Saved across configuration changes.
    private var selectedCarouselItemKey: String? = null

    /**
     * Holds the lineup container's y, recorded once on the first hideHeader call, so later offsets
     * are measured from that first position rather than an already translated one.
     */
    private var headerY: Float? = null

    /**
     * Returns true when the back press was handled here. With focus outside the lineup it returns
     * false. Inside the lineup, the lineup fragment gets the first chance; if it declines, the
     * header is shown and the result is whether the header accepted focus.
     */
    override fun onBackPressed(): Boolean {
        // Back from the lineup goes back to the header
        val previousFocus = binding.root.findFocus()
        if (previousFocus != null && previousFocus.isChildOf(R.id.lineup_container)) {
            if (lineupFragment?.onBackPressed() == true) {
                return true
            }
            showHeader(animated = false)
            return binding.header.root.requestFocus()
        }
        return false
    }

    override fun onFirstShow() {
        super.onFirstShow()
        loadCategory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentCategoryTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFragmentAttached() {
        super.onFragmentAttached()
        inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated fragment has a bundle; on a fresh start the defaults (header showing,
        // no selected item) stay.
        savedInstanceState?.run {
            isHeaderShowing = getBoolean(KEY_HEADER_SHOWING)
            selectedCarouselItemKey = getString(KEY_SELECTED_CAROUSEL_ITEM_KEY)
        }
    }

    /**
     * The binding is released here and only recreated in onCreateView, so view work queued after
     * this point would hit the null check in binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: both listeners are attached only while resumed. Passing null clears
        // the navigation callback so it cannot update padding on a paused view.
        binding.root.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        (parentFragment as? ParentTabHost)?.setNavigationVisibilityListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
        setupPaddingListener()
        // The category is requested on every resume as well as on first show.
        loadCategory()

        // Restores lineup focus when the saved state had the header hidden.
        if (!isHeaderShowing) binding.lineupContainer.requestFocus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean(KEY_HEADER_SHOWING, isHeaderShowing)
            putString(KEY_SELECTED_CAROUSEL_ITEM_KEY, selectedCarouselItemKey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeaderClick()
        setupFocusSearch()
        observeViewModel()
    }

    private val focusChangeListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus -> onFocusChanged(oldFocus, newFocus) }

    /**
     * The header card gets the focused foreground, no elevation, a gradient backdrop and the GRAY1
     * theme only while focus is inside it; any other focus resets all four.
     */
    private fun onFocusChanged(oldFocus: View?, newFocus: View?) {
        if (newFocus != null && newFocus.isChildOf(R.id.header_card)) {
            binding.header.banner.card.foreground = ContextCompat.getDrawable(
                newFocus.context,
                R.drawable.header_card_focused,
            )
            binding.header.banner.card.elevation = 0F
            binding.header.banner.backdrop.background = GradientBackgroundDrawable(resources)
            binding.header.applyColorTheme(newFocus.context, HeaderTheme.GRAY1)
        } else {
            binding.header.banner.card.elevation = 4F
            binding.header.banner.card.foreground = null
            binding.header.banner.backdrop.background = null
            binding.header.applyColorTheme(binding.root.context, HeaderTheme.GRAY2)
        }

        // Only a direct move between the header and the lineup changes the lineup. Moves within
        // one area leave its expansion as it is.
        if (isFocusMovingDown(oldFocus, newFocus)) {
            lineupFragment?.applyExpansion(ExpansionState.Expand)
        } else if (isFocusMovingUp(oldFocus, newFocus)) {
            lineupFragment?.applyExpansion(ExpansionState.Collapse)
        }
    }

    private fun bindHeaderClick() {
        binding.header.toolbar.lineupButton.setOnClickListener { hideHeader(animated = false) }
    }

    private fun setupFocusSearch() {
        // The cast fails if the root layout is not a CategoryLayout.
        val contentLayout = binding.root as CategoryLayout
        contentLayout.setOnFocusSearchListener { focused, direction ->
            if (focused.isChildOf(R.id.category_header) && direction == View.FOCUS_DOWN) {
                hideHeader(animated = false)
            } else if (focused.isChildOf(R.id.lineup_container) && direction == View.FOCUS_UP) {
                // Showing the header is posted so it runs after the current focus search has
                // finished.
                binding.root.post { showHeader(animated = false) }
            }
        }
    }

    /**
     * When the parent reports navigation shown, the root gets the category top padding; otherwise
     * the top padding is 0. Parents that are not a ParentTabHost get no listener.
     */
    private fun setupPaddingListener() {
        (parentFragment as? ParentTabHost)?.setNavigationVisibilityListener { paddingShowing ->
            val paddingTop =
                if (paddingShowing) requireContext().resources.getDimensionPixelSize(R.dimen.category_top_padding) else 0
            binding.root.updatePadding(top = paddingTop)
        }
    }

    private fun isFocusMovingUp(oldFocus: View?, newFocus: View?): Boolean =
        oldFocus != null && oldFocus.isChildOf(R.id.lineup_container) &&
            newFocus != null && newFocus.isChildOf(R.id.category_header)

    private fun isFocusMovingDown(oldFocus: View?, newFocus: View?): Boolean =
        oldFocus != null && oldFocus.isChildOf(R.id.category_header) &&
            newFocus != null && newFocus.isChildOf(R.id.lineup_container)

    /**
     * Both collectors are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.categoryState.collectWithLifecycle(viewLifecycleOwner) { handleState(it) }
        viewModel.itemDetails.collectWithLifecycle(viewLifecycleOwner) { showItemDetails(it) }
    }

    private fun showHeader(animated: Boolean) {
        val duration = if (animated) 0L else 200L
        binding.run {
            // Move the header back to its original spot
            header.root.animate().translationY(0f).alpha(1f).setDuration(duration)

            // Hide the item details
            lineupItemDetails.root.animate().alpha(0f).setDuration(duration)

            // Move the lineup back to its original spot
            lineupContainer.animate().translationY(0f).setDuration(duration)
            isHeaderShowing = true
        }
    }

    /**
     * Does nothing until a y position has been recorded. The header and the lineup get the same
     * translation so they move as one block. Example: root height 1080, lineup y 600, lineup
     * height 700. The visible part is 1080 - 600 = 480, so the offset is -(700 - 480) = -220 and
     * the lineup's bottom ends at 1080.
     */
    private fun hideHeader(animated: Boolean) {
        // Remember the lineup's original y position
        if (headerY == null) headerY = binding.lineupContainer.y

        val viewHeight = binding.root.height
        val cellHeight = binding.lineupContainer.height

        val lineupY = headerY
        if (lineupY != null) {
            // Move up so that the lineup's bottom lines up with the bottom of the screen
            val offset = -(cellHeight - (viewHeight - lineupY))
            val duration = if (animated) 0L else 200L

            binding.run {
                // Move the header up and fade it out
                header.root.animate().translationY(offset).alpha(0f).setDuration(duration)

                // Show the item details
                lineupItemDetails.root.animate().alpha(1f).setDuration(duration)

                // Move the lineup up by the same offset
                lineupContainer.animate().translationY(offset).setDuration(duration)
                // Focus lineup view
                lineupContainer.requestFocus()
                isHeaderShowing = false
            }
        }
    }

    /**
     * A null value leaves the details panel showing what it last bound.
     */
    private fun showItemDetails(details: ItemDetails?) {
        if (details != null) {
            binding.lineupItemDetails.bindItemDetails(details, viewModel.masterQuestion, viewModel.collectionQuestion)
        }
    }

    /**
     * The header background is allowed only while the header is showing and the parent main page
     * is not showing its title. A parent that is not a MainPageFragment counts as not showing the
     * title.
     */
    private fun bindHeader(category: Collection2) {
        val mainPage = (parentFragment as? MainPageFragment)
        val backgroundAllowed = !mainPage?.isShowingTitle.orFalse() && isHeaderShowing
        // Remember the focused carousel item so that it can be re-focused later
        binding.header.bindCategory(
            childFragmentManager,
            category,
            backgroundAllowed,
            selectedCarouselItemKey,
        ) { key -> selectedCarouselItemKey = key }

        // Restore the header position
        binding.root.post {
            if (isHeaderShowing) showHeader(animated = true)
            else hideHeader(animated = true)
        }
    }

    /**
     * Only Success changes the header. Other states affect only the loading indicator.
     */
    private fun handleState(state: UiState<Collection2>) {
        // The loading indicator stays until a category has loaded, whatever the state type. Errors
        // leave the current header as it is.
        showLoading(viewModel.category.value == null)

        when (state) {
            is UiState.Success -> bindHeader(state.data)
            else -> {}
        }
    }

    /**
     * Sends the nav-arg key and type with the device config of the current activity. The final
     * argument is always null here.
     */
    private fun loadCategory() =
        viewModel.getCategory(
            args.categoryKey,
            args.type,
            currentDeviceConfig(requireActivity()),
            null,
        )

    companion object {
        private const val NAV_ARGS_TYPE = "type"
        private const val NAV_ARGS_CATEGORY_KEY = "category_key"

        private const val KEY_HEADER_SHOWING = "is_header_showing"
        private const val KEY_SELECTED_CAROUSEL_ITEM_KEY = "selected_carousel_item_key"

        // Puts type and categoryKey in the arguments under the keys "type" and "category_key".
        fun newInstance(type: String, categoryKey: String) = CategoryFragmentTv().apply {
            arguments = bundleOf(
                NAV_ARGS_TYPE to type,
                NAV_ARGS_CATEGORY_KEY to categoryKey,
            )
        }
    }
}
