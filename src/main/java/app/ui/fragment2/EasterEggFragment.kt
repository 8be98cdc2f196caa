/*
 * Shows one button whose click opens a dialog with an icon, title, message and positive and
 * negative buttons. The dialog is shown through the child fragment manager under the tag "Dialog",
 * so it belongs to this fragment.
 */
package app.ui.fragment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dialog2.MaterialDialog
import app.databinding.MaterialButtonBinding
import theme.ButtonLabels
import ott.android.feature.easteregg.EasterEggResourceIdsOne
import resources.ids.EasterEggIconIds

public class EasterEggFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        val binding = MaterialButtonBinding.inflate(inflater, container, false)

        binding.button.setOnClickListener(::onButtonClicked)

        // Ties binding updates to the view lifecycle rather than the fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    private fun onButtonClicked(view: View) {
        showDialog()
    }

    private fun showDialog() {
        MaterialDialog()
            .setIconResource(EasterEggIconIds.icon)
            .setTitleResource(EasterEggResourceIdsOne.secondId)
            .setMessageResource(EasterEggResourceIdsOne.firstId)
            .setPositiveButton(ButtonLabels.positiveLabel, listener = ::onPositiveClick)
            .setNegativeButton(ButtonLabels.negativeLabel, listener = ::onNegativeClick)
            .show(childFragmentManager, "Dialog")
    }

    private fun onNegativeClick(view: View?) {
    }

    private fun onPositiveClick(view: View?) {
    }
}
