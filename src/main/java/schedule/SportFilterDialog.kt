/*
 * Shows a list dialog of the sports in the shared Olympics view model's current metadata. Tapping
 * an entry passes that sport object to updateSportsSelection, which filters the schedule.
 */
package schedule

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import ca.cbc.android.cbctv.R
import viewmodel.OlympicsViewModel

/** The Olympics screen's sport picker on phones: the schedule's sports; the one picked filters the schedule. */
class SportFilterDialog : DialogFragment() {

    private val viewModel by activityViewModels<OlympicsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The list is read once, when the dialog is built. With no metadata yet it is empty, and
        // which indexes the same list the titles came from.
        val sports = viewModel.metadata.value?.sports.orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.olympics_sport_filter_title)
            .setItems(sports.map { it.name }.toTypedArray()) { _, which -> viewModel.updateSportsSelection(sports[which]) }
            .create()
    }
}
