/*
 * Shows a design preview of the page header component. onCreateView inflates the header binding,
 * gives it a view model scoped to this fragment, ties the binding's updates to the view's
 * lifecycle and sends sponsor clicks that carry a url to the view model's openUrl.
 */
package easteregg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import easteregg.binding.EasterEggSystemDesignPageHeaderBinding
import listeners.BindingTag
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase
import ott.android.feature.easteregg.systemdesign.pageheader.EasterEggSystemDesignPageHeaderComponentViewModel

class EasterEggSystemDesignPageHeaderFragment : SystemDesignFragmentBase() {

    // ------------------------------------------------------------------------
    // PAGE HEADER FRAGMENT
    // ------------------------------------------------------------------------

    private val lazyViewModel: EasterEggSystemDesignPageHeaderComponentViewModel by viewModels()

    // ------------------------------------------------------------------------
    // MEMBERS
    // ------------------------------------------------------------------------

    private val viewModel: EasterEggSystemDesignPageHeaderComponentViewModel
        get() = lazyViewModel

    // ------------------------------------------------------------------------
    // FRAGMENT INTERFACE
    // ------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Bind the view model
        val binding = EasterEggSystemDesignPageHeaderBinding.inflate(layoutInflater, container, false)
        // Reading viewModel goes through the viewModels() delegate, which creates the
        // fragment-scoped instance on first access and reuses it after that.
        binding.setPageHeaderViewModel(viewModel)
        // The view's lifecycle owner stops observed data from updating the binding once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSponsor(object: BindingTag {
            override fun onClick(url: String?) {
                // A null url is dropped, so a sponsor tap without a link does nothing.
                if(url != null) viewModel.openUrl(url)
            }
        })
        return binding.root
    }
}
