/*
 * Inflates the switches layout binding, hands it this fragment's view model and the view lifecycle
 * owner, and returns the binding root as the fragment's view, so the layout reads its state
 * directly from the view model.
 */
package app.easteregg2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import easteregg.binding.EasterEggSystemDesignSwitchesBinding
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel

class EasterEggSystemDesignButtonsFragment :
    SystemDesignFragmentBase() {

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes.
     */
    private val viewModel: EasterEggSystemDesignButtonsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EasterEggSystemDesignSwitchesBinding.inflate(
            layoutInflater,
            container,
            false
        )

        binding.setViewModel(viewModel)
        // Ties the layout's observed data to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }
}
