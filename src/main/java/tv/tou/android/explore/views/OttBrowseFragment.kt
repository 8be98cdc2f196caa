/*
 * Shows the browse screen by inflating a data-bound layout with three lists, giving the binding
 * the view model and the view's lifecycle, and asking the view model to fetch the browse menu. The
 * binding exists only between onCreateView and onDestroyView, and requireBinding assumes that
 * window.
 */
package tv.tou.android.explore.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import analytics.bus.PageViewedEvent
import app.ui.grid.GridSpacingDecoration
import base.BaseViewModelFragment
import databinding.OttBrowseBinding
import dimens.DimenRes
import tv.tou.android.explore.viewmodels.OttBrowseViewModel

class OttBrowseFragment : BaseViewModelFragment<OttBrowseViewModel>() {

    private var binding: OttBrowseBinding? = null
    override val viewModel: OttBrowseViewModel by viewModels()

    override fun onLoad() {
        super.onLoad()
        loadBrowseMenu()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = OttBrowseBinding.inflate(layoutInflater, container, false)
        // One decoration instance is added to all three lists, so they share the same grid
        // spacing.
        GridSpacingDecoration(DimenRes.gridSpacing).also { padding ->
            requireBinding().mainList.addItemDecoration(padding)
            requireBinding().secondaryList.addItemDecoration(padding)
            requireBinding().tertiaryList.addItemDecoration(padding)
        }
        requireBinding().viewModel = viewModel
        // Using the view lifecycle owner rather than the fragment ties bound observers to the
        // view, which can be destroyed while the fragment lives on.
        requireBinding().lifecycleOwner = viewLifecycleOwner
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireBinding().unbind()
        // Clearing the field after unbinding makes any later requireBinding call throw rather than
        // reach a stale view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return to the screen records another page view.
        viewModel.pageTracking.trackPage(PageViewedEvent.Browse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is fetched again only when the view model reports it as already loaded.
        if (viewModel.isBrowseMenuLoaded()) {
            loadBrowseMenu()
        }
    }

    private fun loadBrowseMenu() {
        viewModel.fetchBrowseMenu()
    }

    /**
     * This throws a NullPointerException when called outside the onCreateView to onDestroyView
     * window.
     */
    private fun requireBinding() = binding!!
}
