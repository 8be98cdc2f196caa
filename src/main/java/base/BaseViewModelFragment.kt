package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ott.android.component.shared.viewmodels.OttBaseViewModel

/**
 * Base of the screens that show one view model of the graph (the carousel page, the account pages): the screen's
 * view model, its view (built without the saved state), its first load, and the graph's view models through the activity's factory.
 */
abstract class BaseViewModelFragment<V : OttBaseViewModel> : Fragment() {

    abstract val viewModel: V

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View?

    /** The screen is created for the first time (not restored): it loads its content. */
    open fun onLoad() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) onLoad()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
