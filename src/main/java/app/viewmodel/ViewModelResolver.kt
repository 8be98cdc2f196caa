package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableExtras
import app.viewmodel2.ViewModelKeyProvider
import kotlin.reflect.KClass

// Resolves a ViewModel from a store by key: the same class under two different keys yields two
// distinct instances. The key is handed to the factory in the creation extras.
class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: ViewModelExtras,
) {

    /**
     * The cast to T is unchecked; the isInstance test is what guarantees it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeyProvider.keyFor(modelClass),
    ): T
    {
        val existing = store.get(key)
        // isInstance is false for null, so a missing entry or one of another class goes on to
        // creation.
        if( modelClass.isInstance(existing) )
        {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(existing!!)

            return existing as T
        }

        val creationExtras = MutableExtras(extras).apply {
            set(ViewModelKeyProvider.Key, key)
        }

      // A factory that fails with the keyed extras is retried with empty extras.
        val vm = try
        {
            factory.create(
                modelClass = modelClass,
                extras = creationExtras,
            )
        }
        catch( e: Error )
        {
            // Only Error is caught, so an Exception from the first create call propagates.
            factory.create(
                modelClass = modelClass,
                extras = ViewModelExtras.Empty,
            )
        }

        // Storing under key replaces any previous entry under it, including one of another class.
        store.put(key, vm)

        return vm
    }
}
