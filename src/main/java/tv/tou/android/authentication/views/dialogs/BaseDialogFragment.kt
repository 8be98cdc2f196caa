package tv.tou.android.authentication.views.dialogs

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the sign-in dialogs: a [DialogFragment] whose view models come from the activity's factory (the graph's), as the screens'
 * base.BaseViewModelFragment does.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
