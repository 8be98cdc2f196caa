package scopes

import androidx.lifecycle.ViewModel
import viewutils.uniqueId

/** The key under which a view model registers for events and removes its registration. */
object ViewModelScopes {
    fun of(viewModel: ViewModel): String = viewModel.uniqueId()
}
