package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Default [ViewModelProvider.Factory] that creates [ViewModel] instances from their class through [ViewModelProvider.NewInstanceFactory].
 */
object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras,
    ): T {
        // The extras are ignored; only the class decides what is built.
        return ViewModelProvider.NewInstanceFactory().create(modelClass.java)
    }
}
