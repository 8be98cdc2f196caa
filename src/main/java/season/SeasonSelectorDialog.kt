package season

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import ca.cbc.android.cbctv.R
import show.ShowViewModel

/** The show page's season picker: the seasons of the show shown; the one picked becomes the page's season. */
class SeasonSelectorDialog : DialogFragment() {

    private val viewModel by activityViewModels<ShowViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val seasons = viewModel.seasons()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.show_season_selector_title)
            .setItems(seasons.map { it.title }.toTypedArray()) { _, which ->
                viewModel.setPreviouslySelectedSeasonId(viewModel.selectedSeasonId)
                viewModel.setSelectedSeasonId(seasons[which].id)
            }
            .create()
    }
}
