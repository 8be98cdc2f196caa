/*
 * Shows the badges screen by inflating a data binding and attaching the badges view model and the
 * view lifecycle to it. The binding only exists between onCreateView and onDestroyView.
 */
package app.feature.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import easteregg.binding.EasterEggSystemDesignBadgesBinding
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase
import ott.android.feature.easteregg.systemdesign.badges.EasterEggSystemDesignBadgesViewModel

class BadgesFragment : SystemDesignFragmentBase() {

    private var _binding: EasterEggSystemDesignBadgesBinding? = null

    /**
     * Non-null accessor; it throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding: EasterEggSystemDesignBadgesBinding get() = _binding!!

    val viewModel: EasterEggSystemDesignBadgesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EasterEggSystemDesignBadgesBinding.inflate(layoutInflater, container, false).apply {
            setViewModel(this@BadgesFragment.viewModel)
            // Using the view's lifecycle stops LiveData updates to the binding once the view is
            // destroyed, even if the fragment itself stays alive.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        // Clearing the field releases the views after the view is destroyed.
        _binding = null
    }
}
