/*
 * Inflates the gallery's text-inputs layout through its generated binding and hands it the
 * fragment-scoped view model, so the layout's binding expressions read from that model.
 */
package forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import easteregg.binding.TextInputsBinding
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase
import ott.android.feature.easteregg.systemdesign.textinputs.EasterEggSystemDesignTextInputsViewModel

/** The system design gallery's "form controls" page: the text inputs and their view model. */
class EasterEggSystemDesignFormsFragment : SystemDesignFragmentBase() {

    private val viewModel: EasterEggSystemDesignTextInputsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TextInputsBinding.inflate(layoutInflater, container, false)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData-bound expressions never refresh; with the view's
        // owner they update while the view lives and stop once it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
