package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The store key a view model is kept under when none is given, and the creation-extras key that hands the
 * store key to the factory (ViewModelResolver).
 */
object ViewModelKeyProvider {

    val Key: CreationExtras.Key<String> = ViewModelProvider.VIEW_MODEL_KEY

    /** A class without a qualified name (local or anonymous) has no default key. */
    fun <T : ViewModel> keyFor(modelClass: KClass<T>): String {
        val canonicalName = requireNotNull(modelClass.canonicalName()) {
            "Local and anonymous classes can not be ViewModels"
        }
        return "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
    }
}
