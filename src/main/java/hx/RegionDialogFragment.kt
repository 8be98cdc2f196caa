package hx

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import state.UiState
import tv.tou.android.live.viewmodels.OttLiveViewModel

/**
 * The live page's region choice: the regional feeds of the loaded live page; picking one loads that region's live
 * page (the live page's view model, shared with the page that shows this dialog).
 */
class RegionDialogFragment : DialogFragment() {
    private val viewModel: OttLiveViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val regions = (viewModel.getLiveUiState().value as? UiState.Success)?.data?.munichChannelUrls.orEmpty()
        return AlertDialog.Builder(requireContext())
            .setItems(regions.map { it.label }.toTypedArray()) { _, which -> viewModel.refreshLive(regions[which].value) }
            .create()
    }
}
