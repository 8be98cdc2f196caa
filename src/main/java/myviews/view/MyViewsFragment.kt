/*
 * Lists the programs in My Views and lets the user remove one with an undo window. Remove events
 * come from the activity-scoped view model's uiEventFlow, collected for the view's lifecycle.
 * onItemActionRequested takes the row out of the adapter at once, and showConfirmDialog shows a
 * message with an undo action. Undo puts the row back at its old position, while a dismissal
 * without undo asks the view model to remove the program. onResume refreshes the list and records
 * the page view.
 */
package myviews.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import analytics.bus.PageViewedEvent
import base.BaseViewModelFragment
import app.databinding.MyViewsBinding
import app.device.currentDeviceConfig
import extensions.applyDefaultSettings
import extensions.collectWithLifecycle
import app.myviews.MyViewsAction
import app.resources.R
import text.util.truncate
import app.lineup.view.DefaultLineupAdapter
import tv.tou.android.myviews.viewmodels.OttMyViewsViewModel
import adapter.MyViewsLineupAdapter
import theme.ButtonLabels
import ui.toast.OttDisplay

class MyViewsFragment : BaseViewModelFragment<OttMyViewsViewModel>() {
    private var _binding: MyViewsBinding? = null
    private val binding get() = _binding!!

    /**
     * Must be assigned before the first remove event, since showConfirmDialog reads it and an
     * unset lateinit throws.
     */
    lateinit var displayMessageService: OttDisplay

    /**
     * Scoped to the activity, so its state and deviceConfig outlive this fragment's view.
     */
    override val viewModel: OttMyViewsViewModel by activityViewModels()

    private fun refreshMyViews() {
        viewModel.refreshIfNeeded()
    }

    private fun collectMyViewsUiEvents() {
        viewModel.uiEventFlow.collectWithLifecycle(viewLifecycleOwner) { action ->
            when (action) {
                is MyViewsAction.RemoveMyViewAtIndex ->
                    onItemActionRequested(action.index, action.programUrl, action.title)
                is MyViewsAction.ClearAll -> { }
            }
        }
    }

    private fun showConfirmDialog(
        programUrl: String,
        title: String,
        onConfirm: () -> Unit,
    ) {
        // Stays true unless undo is clicked; the dismiss callback checks it, so a dismissal after
        // undo deletes nothing.
        var isConfirming = true
        // The title is cut to the character limit held in an integer resource before it goes into
        // the message.
        val titleTruncated = title.truncate(resources.getInteger(R.integer.movie_detail_seasons_episode_title_character_limit))
        val message = getString(R.string.my_views_confirm_remove_pattern, titleTruncated)
        displayMessageService.displaySuccessWithAction(
            message = message,
            actionResId = ButtonLabels.undo,
            onClickedAction = {
                isConfirming = false
                onConfirm()
            },
            onDismissedAction = {
                if (isConfirming) {
                    viewModel.removeMyView(programUrl)
                }
            },
        )
    }

    private fun onItemActionRequested(
        index: Int,
        programUrl: String,
        title: String,
    ) {
        val recyclerView = binding.recyclerView
        // Adapter types other than these two match no branch, so the event is ignored and no
        // message is shown.
        when (recyclerView.adapter) {
            is MyViewsLineupAdapter -> {
                val adapter = recyclerView.adapter as MyViewsLineupAdapter
                // The item is read before the message shows, so the callback uses the item found
                // at index now. The row leaves the list at once; undo puts it back.
                val item = adapter.getItemAt(index)
                adapter.removeItem(item, index)
                showConfirmDialog(programUrl, title) {
                    adapter.insertItem(item, index)
                }
            }

            is DefaultLineupAdapter -> {
                val adapter = recyclerView.adapter as DefaultLineupAdapter
                // This adapter finds the row by its title rather than by the event's index, and
                // undo reuses the same position.
                val position = adapter.indexOfTitle(title)
                val item = adapter.removeItemAt(position)
                showConfirmDialog(programUrl, title) {
                    adapter.insertItem(item, position)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.applyDefaultSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        _binding = MyViewsBinding.inflate(layoutInflater, container, false)
        binding.setViewModel(viewModel)
        val config = currentDeviceConfig(requireActivity())
        binding.setItems(config)
        // The view model gets the same device config as the binding.
        viewModel.deviceConfig = config
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        _binding = null
    }

    /**
     * Runs on every resume, so the list refresh and page tracking repeat each time the user comes
     * back.
     */
    override fun onResume() {
        super.onResume()

        // refresh
        refreshMyViews()
        viewModel.pageTracking.trackPage(PageViewedEvent.Account.ContinueWatching)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        collectMyViewsUiEvents()
        setupRecyclerView()
    }
}
