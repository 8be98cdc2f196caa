package myviews.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.MyViewsBinding
import app.device.currentDeviceConfig
import app.extensions.applyRecyclerViewDefaults
import app.extensions.collectWithLifecycle
import app.myviews.MyViewsAction
import app.resources.R
import text.util.truncate
import tv.tou.android.live.views.MyViewsLineupRecyclerViewAdapter
import tv.tou.android.myviews.viewmodels.OttMyViewsViewModel
import tv.tou.android.myviews.views.adapters.OttMyViewsRecyclerViewAdapter
import theme.ButtonLabels
import ui.toast.OttDisplay

class MyViewsFragment : BaseScreenFragment<OttMyViewsViewModel>() {
    private var _binding: MyViewsBinding? = null
    private val binding get() = _binding!!

    lateinit var displayMessageService: OttDisplay

    /**
     * Scoped to the activity, so the view model and its state outlive this fragment's view.
     */
    override val viewModel: OttMyViewsViewModel by activityViewModels()

    private fun refreshMyViews() {
        viewModel.refreshIfNeeded()
    }

    private fun collectMyViewsUiEvents() {
        viewModel.uiEventFlow.collectWithLifecycle(viewLifecycleOwner) { action ->
            when (action) {
                is MyViewsAction.RemoveAtIndex ->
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
        // Cleared when the undo button runs, so a later dismiss does not call removeMyView.
        var isConfirming = true
        // Titles are cut to a length set in resources before going into the message.
        val titleTruncated = title.truncate(resources.getInteger(R.integer.movie_detail_seasons_episode_title_character_limit))
        val message = getString(R.string.my_views_confirm_remove_pattern, titleTruncated)
        displayMessageService.displayError(
            message = message,
            buttonLabel = ButtonLabels.undo,
            onConfirm = {
                isConfirming = false
                onConfirm()
            },
            onDismiss = {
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
        when (recyclerView.adapter) {
            is OttMyViewsRecyclerViewAdapter -> {
                val adapter = recyclerView.adapter as OttMyViewsRecyclerViewAdapter
                // The item is read before the message shows, so the callback uses the item found
                // at index now.
                val item = adapter.getItemAt(index)

                showConfirmDialog(programUrl, title) {
                    adapter.removeItem(item, index)
                }
            }

            is MyViewsLineupRecyclerViewAdapter -> {
                val adapter = recyclerView.adapter as MyViewsLineupRecyclerViewAdapter
                // The position is looked up by title, not by the event's index.
                val position = adapter.indexOfTitle(title)
                // The row leaves the list at once. Undo puts the same item back at the same
                // position.
                val item = adapter.removeItemAt(position)
                showConfirmDialog(programUrl, title) {
                    adapter.insertItem(item, position)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        applyRecyclerViewDefaults(recyclerView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        _binding = MyViewsBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        val config = requireActivity().currentDeviceConfig
        binding.items = config
        // The view model gets the same device config that the layout binds.
        viewModel.setDeviceConfig(config)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // refresh
        refreshMyViews()
        screenTracker.trackScreenView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        collectMyViewsUiEvents()
        setupRecyclerView()
    }
}
