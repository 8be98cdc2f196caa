/*
 * Shows the alerts screen of the system-design easter egg by inflating a data-binding layout and
 * handing it a view model scoped to this fragment.
 */
package app.easteregg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import easteregg.binding.EasterEggSystemDesignAlertsBinding
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase
import ott.android.feature.easteregg.systemdesign.alerts.EasterEggSystemDesignAlertsViewModel

class EasterEggSystemDesignAlertsFragment : SystemDesignFragmentBase() {

    val viewModel by viewModels<EasterEggSystemDesignAlertsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EasterEggSystemDesignAlertsBinding.inflate(layoutInflater, container, false).apply {
            setViewModel(this@EasterEggSystemDesignAlertsFragment.viewModel)
            // Using the view's lifecycle owner lets bound observable values refresh only while
            // this view exists.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }
}
