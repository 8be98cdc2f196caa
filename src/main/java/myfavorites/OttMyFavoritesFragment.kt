/*
 * Shows the favorites list from a ViewModel shared with the hosting activity, wiring data binding
 * in onCreateView and listening for UI events once the view exists. Each resume asks the ViewModel
 * to refresh if stale and records a page view. A removal event takes the item out of the list's
 * current adapter at once and shows a message with an undo action. The ViewModel is told to remove
 * the favorite only when that message is dismissed without undo. The binding exists only between
 * onCreateView and onDestroyView, so nothing may read it outside that window.
 */
package myfavorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import analytics.bus.PageViewedEvent
import base.BaseViewModelFragment
import app.databinding.MyFavoritesBinding
import app.databinding3.IntegerRes
import app.databinding3.StringResources
import app.device.currentDeviceConfig
import extensions.applyDefaultSettings
import extensions.collectWithLifecycle
import app.favorites.ui.FavoritesAction
import theme.ButtonLabels
import javax.inject.Inject
import text.util.truncate
import tv.tou.android.myfavorites.viewmodels.OttMyFavoritesViewModel
import feed.ItemAdapter as OttMyFavoritesRecyclerViewAdapter
import ui.toast.OttDisplay

class OttMyFavoritesFragment : BaseViewModelFragment<OttMyFavoritesViewModel>() {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    override val viewModel by activityViewModels<OttMyFavoritesViewModel>()

    private var _binding: MyFavoritesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding: MyFavoritesBinding get() = _binding!!

    @Inject
    lateinit var displayMessageService: OttDisplay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = MyFavoritesBinding.inflate(layoutInflater, container, false).apply {
            setViewModel(this@OttMyFavoritesFragment.viewModel)
            val dc = currentDeviceConfig(requireActivity())
            setFavoritesAdapter(dc)
            // The same device config goes to both the adapter setup and the ViewModel.
            this@OttMyFavoritesFragment.viewModel.deviceConfig = dc
            // Ties binding observation to the view's lifecycle rather than the fragment's, which
            // can outlive the view.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds before clearing the field so the binding stops observing and the fragment keeps
        // no view references.
        binding.unbind()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here, after the view exists, because collection is tied to viewLifecycleOwner.
        collectMyFavoritesUIEvents()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        loadFavorites()
        viewModel.pageTracking.trackPage(PageViewedEvent.Account.Favourites)
    }

    private fun setupRecyclerView() {
        binding.favoritesList.applyDefaultSettings()
    }

    /**
     * Removes the item from whichever adapter the list uses (flat grid or lineup
     * cards) and offers to undo it before the removal is sent to the ViewModel.
     */
    private fun confirmRemoval(index: Int, programUrl: String, title: String) {
        val list = binding.favoritesList
        val flatAdapter = list.adapter as? OttMyFavoritesRecyclerViewAdapter
        if (flatAdapter != null) {
            val removed = flatAdapter.removeItem(index)
            showRemoveConfirmation(programUrl, title) {
                flatAdapter.insertItem(removed, index)
            }
        } else {
            val lineupAdapter = list.adapter as? MyFavoritesLineupRecyclerViewAdapter ?: return
            // The lineup adapter is searched by title; the event's index is used only for the flat
            // grid.
            val itemIndex = lineupAdapter.indexOfTitle(title)
            val card = lineupAdapter.removeItemAt(itemIndex)
            showRemoveConfirmation(programUrl, title) {
                lineupAdapter.insertItem(card, itemIndex)
            }
        }
    }

    private fun showRemoveConfirmation(programUrl: String, title: String, onDismiss: () -> Unit) {
        // Cleared when the user undoes, so the removal is not committed on dismiss.
        var confirmed = true
        val truncatedTitle = title.truncate(resources.getInteger(IntegerRes.titleMaxLength))
        displayMessageService.displaySuccessWithAction(
            message = getString(StringResources.removeFromListMessage, truncatedTitle),
            actionResId = ButtonLabels.undo,
            onClickedAction = {
                confirmed = false
                onDismiss()
            },
            onDismissedAction = {
                if (confirmed) viewModel.removeMyFavorite(programUrl)
            },
        )
    }

    private fun collectMyFavoritesUIEvents() {
        viewModel.uiEventFlow.collectWithLifecycle(viewLifecycleOwner) { event ->
            when (event) {
                is FavoritesAction.RemoveMyFavoriteAtIndex -> {
                    confirmRemoval(event.index, event.programUrl, event.title)
                }
                else -> {}
            }
        }
    }

    private fun loadFavorites() {
        // Called on every resume; whether data actually reloads is left to refreshIfStale.
        viewModel.refreshIfStale()
    }
}
